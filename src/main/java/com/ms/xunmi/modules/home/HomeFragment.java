/*
 * Home tab screen. When it resumes with no tabs, it asks TagPresenter for tags. showTags then
 * builds one UserFragment per tag inside a ViewPager with a MagicIndicator title strip. Once the
 * tabs are built, it requests location permission and starts the application-wide AMap location
 * client. A tip view shows while permission is missing, and tapping it opens the permission
 * settings. onDestroy stops that shared client. onResume and onPause time each visit and report
 * the length as a Umeng event.
 */
package com.ms.xunmi.modules.home;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.adapter.BaseTabLayoutPagerAdapter;
import com.ms.commonlibrary.base.mvp.AbsBaseFragment;
import com.ms.commonlibrary.network.bean.HomeTagBean;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.commonlibrary.util.indicator.IndicatorUtils;
import com.ms.commonlibrary.util.permission.OnPermission;
import com.ms.commonlibrary.util.permission.XXPermissions;
import com.ms.xunmi.R;
import com.ms.xunmi.app.AppContext;
import com.ms.xunmi.modules.home.fragments.UserFragment;
import com.ms.xunmi.modules.home.presenter.TagPresenter;
import com.ms.xunmi.modules.home.view.TagView;

import com.ms.commonlibrary.util.StatusBarUtil;

import io.agora.openduo.pip.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements TagView itself, so the presenter's callbacks (showTags, onError) land directly on
 * this fragment.
 */
public class HomeFragment extends AbsBaseFragment<TagView,TagPresenter> implements TagView {

    @BindView(R.id.magicIndicatorLL)
    LinearLayout magicIndicatorLL;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.lbs_park_tips)
    RelativeLayout lbsParkTips;
    private BaseTabLayoutPagerAdapter tabAdapter;
    /**
     * fragments and tabTitles are parallel lists matched by index. An empty fragments list is what
     * makes onResume ask for tags again.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Both coarse and fine location are required. The permission checks below pass only when every
     * entry is granted.
     */
    String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Stores the url in the arguments bundle under the key "url".
     */
    public static HomeFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wall-clock milliseconds, used only to measure how long the tab stays visible.
     */
    private long resumeTime=0;
    private long pauseTime=0;
    /**
     * Clears both lists first, so a repeat call replaces the tabs instead of adding to them.
     */
    private void setupTabs(List<HomeTagBean> tabLists) {
        tabTitles.clear();
        fragments.clear();
        for (int i = 0; i < tabLists.size(); i++) {
            tabTitles.add(tabLists.get(i).getName());
            fragments.add(UserFragment.newInstance(tabLists.get(i).getId()));
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //加载ViewPager
        String[] titles = tabTitles.toArray(new String[tabTitles.size()]);
        tabAdapter = new BaseTabLayoutPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(tabAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return IndicatorUtils.getIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is captured per title, so a tap jumps the pager to that title's page.
                final SimplePagerTitleView titleView = IndicatorUtils.getTitleView(context, titles[index], index);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;

            }

        });

        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so that swipes move the highlighted title.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        //定位权限判断
        if (!XXPermissions.hasPermission(mContext, locationPermissions)){
            XXPermissions.with(mContext)
                    .permission(locationPermissions)
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // Location starts only when every requested permission is granted; a
                            // partial grant does nothing here.
                            if (isAll){
                                //开启定位
                                startLocation();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            //never为true表示永久拒绝，需要跳转到设置页面
                            if (never){
                                // After a temporary denial the tip keeps whatever visibility
                                // onResume last gave it.
                                lbsParkTips.setVisibility(View.VISIBLE);
                                L.e("定位功能未开启");
                            }
                        }
                    });
        }else {
            //开启定位
            startLocation();
        }
        // Tapping the tip opens the system permission page for the location permissions.
        lbsParkTips.setOnClickListener(v->{
            XXPermissions.startPermissionActivity(mContext,locationPermissions);
        });

    }

    /**
     * Uses the single location client held by AppContext. A null client is skipped, and any
     * exception from startLocation is printed and swallowed.
     */
    private void startLocation(){
        //开启定位
        AMapLocationClient mLocationClient = ((AppContext) BaseApp.getInstance()).locationClient;
        if (mLocationClient != null){
            try {
                mLocationClient.startLocation();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected TagPresenter createPresenter() {
        return new TagPresenter();
    }

    /**
     * Only styles the status bar; tag loading is left to onResume.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(getActivity(), 0);
        StatusBarUtil.setMode(getActivity(), true, true);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared client but does not release it, because AppContext still owns it.
        AMapLocationClient mLocationClient = ((AppContext) BaseApp.getInstance()).locationClient;
        if (mLocationClient != null){
            //取消定位
            mLocationClient.stopLocation();
        }

    }

    @Override
    public void onError(String message, int code) {
        // Hides any loading indicator before showing the message as a toast.
        hideLoading();
        ToastUtil.s(getContext(),""+message);

    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime=System.currentTimeMillis();
        // Converts to whole seconds. For example, resuming at 10000 ms and pausing at 75500 ms
        // gives 65 s, which is passed through sectionTime before it is sent.
        long useTimes=(pauseTime-resumeTime)/1000;
        Map<String, String> map = new HashMap<>();
        map.put("time",""+UmengEventUtil.sectionTime(useTimes));
        UmengEventUtil.onEvent(BaseApp.getInstance(),"tab_home_duration",map);

    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime=System.currentTimeMillis();
        // Tags load on the first resume and on any later resume where no tabs exist yet, including
        // after an empty tag list.
        if (fragments.size() == 0){
            getPresenter().loadTags();
        }

        // Rechecked on every resume, so granting permission in settings hides the tip when the
        // user returns.
        if (!XXPermissions.hasPermission(mContext, locationPermissions)){
            lbsParkTips.setVisibility(View.VISIBLE);
        }else {
            lbsParkTips.setVisibility(View.GONE);
        }

    }

    @Override
    public void showTags(List<HomeTagBean> tags) {
        setupTabs(tags);
    }


}
