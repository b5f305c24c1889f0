package com.ms.xunmi.modules.msg;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.adapter.BaseTabLayoutPagerAdapter;
import com.ms.commonlibrary.base.mvp.BaseFragment;
import com.ms.commonlibrary.network.bean.RecentViewBean;
import com.ms.commonlibrary.network.bean.UnreadBean;
import com.ms.commonlibrary.network.bean.event.GiftAnimalEvent;
import com.ms.commonlibrary.util.DisplayUtil;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.commonlibrary.util.indicator.IndicatorUtils;
import com.ms.xunmi.R;
import com.ms.xunmi.modules.msg.fragments.MsgFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.extension.CustomGiftAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ms.commonlibrary.util.StatusBarUtil;

public class HomeMsgFragment extends BaseFragment {

    @BindView(R.id.magicIndicatorLL)
    LinearLayout magicIndicatorLL;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private BaseTabLayoutPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"消息"};

    private String[] tabTags = new String[]{
            "homemsg1"
    };

    protected List<RecentContact> recentContacts;
    private Map<String, RecentContact> contactMap;
    private UserInfoObserver userInfoObserver;
    protected boolean contactsLoaded = false; // 是否已经加载最近联系人
    List<RecentContact> loadedContacts;
    private final Handler handler = new Handler();
    private Map<String, Set<IMMessage>> aitMessages = new HashMap<>();

    public static HomeMsgFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        HomeMsgFragment fragment = new HomeMsgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    TeamDataChangedObserver teamObserver = new TeamDataChangedObserver() {

        @Override
        public void onUpdateTeams(List<Team> teams) {
        }

        @Override
        public void onRemoveTeam(Team team) {
        }
    };

    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
        }
    };

    Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            if (!DropManager.getInstance().isTouchable()) {
                for (RecentContact recentContact : messages) {
                    contactMap.put(recentContact.getContactId(), recentContact);
                }
                return;
            }
            onRecentContactChanged(messages);
        }
    };

    private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null) {

                for (IMMessage message : imMessages) {
                    if (message.getAttachment() instanceof CustomGiftAttachment) {
                        CustomGiftAttachment giftAttachment = (CustomGiftAttachment) message.getAttachment();
                        String swf = giftAttachment.getSwf();
                        EventBus.getDefault().post(new GiftAnimalEvent(swf, giftAttachment.getNums(), giftAttachment.getImage()));
                    }
                    // 只缓存@消息
                    if (!TeamMemberAitHelper.isAitMessage(message)) {
                        continue;
                    }
                    Set<IMMessage> cacheMessageSet = aitMessages.get(message.getSessionId());
                    if (cacheMessageSet == null) {
                        cacheMessageSet = new HashSet<>();
                        aitMessages.put(message.getSessionId(), cacheMessageSet);
                    }
                    cacheMessageSet.add(message);
                }
            }
        }
    };

    Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {

        @Override
        public void onEvent(IMMessage message) {
            int index = getItemIndex(message.getUuid());
            if (index >= 0 && index < recentContacts.size()) {
                RecentContact item = recentContacts.get(index);
                item.setMsgStatus(message.getStatus());
            }
        }
    };

    private int getItemIndex(String uuid) {
        for (int i = 0; i < recentContacts.size(); i++) {
            RecentContact item = recentContacts.get(i);
            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }


    Observer<RecentContact> recentDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (recentContact != null) {
                for (RecentContact item : recentContacts) {
                    if (TextUtils.equals(item.getContactId(), recentContact.getContactId())
                            && item.getSessionType() == recentContact.getSessionType()) {
                        recentContacts.remove(item);
                        refreshMessages(true);
                        break;
                    }
                }
            } else {
                recentContacts.clear();
                refreshMessages(true);
            }
        }
    };


    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            refreshMessages(false);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            refreshMessages(false);
        }
    };

    private void onRecentContactChanged(List<RecentContact> recentContacts) {
        for (RecentContact r : recentContacts) {
            int index = -1;
            for (int i = 0; i < this.recentContacts.size(); i++) {
                if (r.getContactId().equals(this.recentContacts.get(i).getContactId()) && r.getSessionType() == (this.recentContacts.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                this.recentContacts.remove(index);
            }

            this.recentContacts.add(r);
            if (r.getSessionType() == SessionTypeEnum.Team && aitMessages.get(r.getContactId()) != null) {
                TeamMemberAitHelper.setRecentContactAited(r, aitMessages.get(r.getContactId()));
            }
        }

        aitMessages.clear();

        refreshMessages(true);
    }

    final void onRecentContactsLoaded() {
        recentContacts.clear();
        if (loadedContacts != null) {
            recentContacts.addAll(loadedContacts);
            loadedContacts = null;
        }
        refreshMessages(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupViews();
        prepareData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_msg;
    }

    private void prepareData() {


    }


    private void setupViews() {
        fragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(MsgFragment.newInstance(tabTags[i]));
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

        pagerAdapter = new BaseTabLayoutPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);

        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = IndicatorUtils.getTitleView(context, tabTitles[index], index);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return IndicatorUtils.getIndicator(context);
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        this.recentContacts = new ArrayList<>();
        contactMap = new HashMap<>(3);
        requestMessages(true);

        registerObservers(true);

    }

    private void refreshMessages(boolean unreadChanged) {
        if (unreadChanged) {
            // 累加每个最近联系人的未读数

            int unreadNum = 0;
            for (RecentContact r : recentContacts) {
                unreadNum += r.getUnreadCount();
            }

            // 更新Badger
            Badger.updateBadgerCount(unreadNum);

            EventBus.getDefault().post(new UnreadBean(unreadNum));
        }

    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        service.observeRecentContact(recentContactObserver, register);
        service.observeMsgStatus(msgStatusObserver, register);
        service.observeRecentContactDeleted(recentDeletedObserver, register);
        registerTeamUpdateObserver(register);
        registerTeamMemberUpdateObserver(register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);

        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

    }

    private void registerTeamMemberUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
    }

    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamObserver, register);
    }

    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = accounts -> refreshMessages(false);
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }


    private void requestMessages(boolean delay) {
        if (contactsLoaded) {
            return;
        }
        handler.postDelayed(() -> {
            if (contactsLoaded) {
                return;
            }
            NIMClient.getService(MsgService.class)
                    .queryRecentContacts()
                    .setCallback(new RecentContactsCallback(HomeMsgFragment.this));
        }, delay ? 250 : 0);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    final void updateOfflineContactAited(RecentContact contact) {
        if (contact == null ||
                contact.getSessionType() != SessionTypeEnum.Team ||
                contact.getUnreadCount() <= 0) {
            return;
        }

        // just get last unread message
        List<String> uuid = new ArrayList<>(1);
        uuid.add(contact.getRecentMessageId());
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuid);
        if (messages == null || messages.size() < 1) {
            return;
        }

        final IMMessage lastMessage = messages.get(0);
        // query the other unread messages
        NIMClient.getService(MsgService.class).queryMessageListEx(lastMessage, QueryDirectionEnum.QUERY_OLD,
                contact.getUnreadCount() - 1, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS || result == null) {
                            return;
                        }

                        result.add(0, lastMessage); // add first message
                        Set<IMMessage> messageSet = null;
                        for (IMMessage msg : result) {
                            if (TeamMemberAitHelper.isAitMessage(msg)) {
                                if (messageSet == null) {
                                    messageSet = new HashSet<>();
                                }
                                messageSet.add(msg);
                            }
                        }

                        if (messageSet != null) {
                            TeamMemberAitHelper.setRecentContactAited(contact, messageSet);
                        }
                    }
                });
    }

    /**
     * *******订阅事件********
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observers are registered again by setupViews when the view is created anew.
        registerObservers(false);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentViewBean(RecentViewBean recentViewBean) {


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                FragmentActivity activity = requireActivity();
                StatusBarUtil.setColor(activity, Color.TRANSPARENT);
                StatusBarUtil.setStatusBarMode(activity, true, true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
                    setIndicatorMargins(activity, layoutParams, DisplayUtil.dip2px(getContext(), 40.0F), 25);
                } else {
                    setIndicatorMargins(activity, layoutParams, DisplayUtil.dip2px(getContext(), 25.0F), 10);
                }
                magicIndicatorLL.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        long duration = (pauseTime - resumeTime) / 1000;
        Map map = new HashMap();
        map.put("time", "" + UmengEventUtil.sectionTime(duration));
        UmengEventUtil.onEvent(BaseApp.getInstance(), "tab_msg_duration", map);

    }

    private long resumeTime = 0, pauseTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    // 没有状态栏高度时使用默认上边距，否则在状态栏高度上加偏移
    public void setIndicatorMargins(Context context, LinearLayout.LayoutParams layoutParams, int defaultTop, int statusBarOffset) {
        try {
            if (getStatusBarHeight(context) == 0) {
                layoutParams.setMargins(28, defaultTop, 20, 0);
            } else {
                layoutParams.setMargins(28, getStatusBarHeight(context) + statusBarOffset, 20, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
