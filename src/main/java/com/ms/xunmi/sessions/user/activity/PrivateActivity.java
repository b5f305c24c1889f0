/*
 * Privacy settings screen. It loads a PrivateSettingBean once in initData and shows hide_rank and
 * hide_location on two switches. It saves the whole bean whenever either switch is tapped, and the
 * black list row opens UserBlackListActivity. setting stays null until the first load, and each
 * showLoading is ended by hideLoading in onSettingLoaded, onSaveSuccess or onError.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.PrivateSettingBean;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.presenters.PrivateSettingPresenter;
import com.ms.xunmi.sessions.mine.ui.contract.PrivateSettingView;

import butterknife.ButterKnife;
import com.ms.commonlibrary.util.StatusBarUtil;

/**
 * <pre>
 *     desc   : 隐私设置
 * </pre>
 */
public class PrivateActivity extends AbsBaseActivity<PrivateSettingView, PrivateSettingPresenter> implements PrivateSettingView {


    @BindView(R.id.switchInRank)
    SwitchButton switchInRank;
    @BindView(R.id.switchLocation)
    SwitchButton switchLocation;
    @BindView(R.id.rlBlack)
    RelativeLayout rlBlack;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_private;
    }

    private void initListenner() {
        rlBlack.setOnClickListener(view -> startActivity(new Intent(PrivateActivity.this, UserBlackListActivity.class)));
    }

    @Override
    public void onSaveSuccess() {
        hideLoading();
    }

    /**
     * Filled by onSettingLoaded and changed in place by onViewClicked, which resends the same
     * object.
     */
    private PrivateSettingBean setting;


    @Override
    public void onSettingLoaded(PrivateSettingBean bean) {
        hideLoading();
        this.setting = bean;
        // A checked switch means the item is hidden, so checked maps to hide_rank true.
        switchInRank.setChecked(bean.hide_rank);
        switchLocation.setChecked(bean.hide_location);
    }

    @Override
    protected PrivateSettingPresenter createPresenter() {
        return new PrivateSettingPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("隐私列表");

        StatusBarUtil.initStatusBar(this, false, true);
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
        // Binds the fields before initListenner dereferences rlBlack.
        ButterKnife.bind(this);

        initListenner();

        showLoading();
        getPresenter().loadPrivateSetting();
    }


    @Override
    public void onError(String msg, int code) {
        hideLoading();
        // msg + "" turns a null message into the text "null".
        ToastUtil.s(getContext(), msg + "");
    }


    @OnClick({R.id.switchInRank, R.id.switchLocation})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Taps before the first load returns are not saved, because there is no bean to write into
        // yet.
        if (this.setting == null) {
            return;
        }

        // The cast holds because only the two SwitchButton ids are routed to this method.
        SwitchButton toggleButton = (SwitchButton) view;
        if (id == R.id.switchInRank) {
            setting.hide_rank = toggleButton.isChecked();
        } else if (id == R.id.switchLocation) {
            setting.hide_location = toggleButton.isChecked();
        }
        // This showLoading is ended by onSaveSuccess or onError.
        showLoading();
        getPresenter().savePrivateSetting(this.setting);
    }

    @Override
    public Context getContext() {
        return this;
    }


}
