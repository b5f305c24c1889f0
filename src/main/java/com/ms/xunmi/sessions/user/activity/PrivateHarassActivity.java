/*
 * Harassment and privacy switches backed by a PrivateSettingBean. initData requests the bean, and
 * onSettingLoaded copies five flags onto the switches. Each tap copies one switch back into the
 * bean and saves the whole bean. After a successful save, the open_luck flag is posted on the
 * default EventBus as a TodayLuckEvent. The row holding the open_luck switch can be hidden by
 * Preferences, but the flag is still loaded and saved.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.PrivateSettingBean;
import com.ms.commonlibrary.network.bean.event.TodayLuckEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.presenters.PrivateSettingPresenter;
import com.ms.xunmi.sessions.mine.ui.contract.PrivateSettingView;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 隐私 骚扰设置
 * </pre>
 */
public class PrivateHarassActivity extends AbsBaseActivity<PrivateSettingView, PrivateSettingPresenter> implements PrivateSettingView {


    @BindView(R.id.switch_by_todayIcon)
    SwitchButton switchByTodayIcon;
    @BindView(R.id.switch_send_msg_by_strange)
    SwitchButton switchSendMsgByStrange;
    @BindView(R.id.switch_allow_audio_by_strange)
    SwitchButton switchAllowAudioByStrange;
    @BindView(R.id.switch_allow_video_by_strange)
    SwitchButton switchAllowVideoByStrange;
    @BindView(R.id.switch_night_no_notify)
    SwitchButton switchNightNoNotify;
    @BindView(R.id.todayLuckIconRl)
    RelativeLayout todayLuckIconRl;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pricate_harass;
    }

    @Override
    public void onSaveSuccess() {
        // setting is non-null here because a save starts only after onViewClicked's null check.
        hideLoading();
        // 将开运开关状态传递给每日运势界面
        EventBus.getDefault().post(new TodayLuckEvent(setting.open_luck));
    }

    /**
     * Null until onSettingLoaded. After that it is changed in place and resent on each tap.
     */
    private PrivateSettingBean setting;


    @Override
    public void onSettingLoaded(PrivateSettingBean bean) {
        hideLoading();
        this.setting = bean;
        switchByTodayIcon.setChecked(bean.open_luck);
        switchSendMsgByStrange.setChecked(bean.receive_strange);
        switchAllowAudioByStrange.setChecked(bean.receive_audio);
        switchAllowVideoByStrange.setChecked(bean.receive_video);
        switchNightNoNotify.setChecked(bean.night);
    }

    @Override
    protected PrivateSettingPresenter createPresenter() {
        return new PrivateSettingPresenter();
    }

    /**
     * The bean is loaded once, here, and is not reloaded when the activity resumes.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();
        //判断是否需要隐藏 每日一运
        todayLuckIconRl.setVisibility(Preferences.getTodayLuckIsShowBtn() ? View.VISIBLE : View.GONE);
        getPresenter().loadPrivateSetting();
    }


    @Override
    public void onError(String msg, int code) {
        hideLoading();
        ToastUtil.s(getContext(), msg + "");
    }


    @OnClick({R.id.switch_by_todayIcon, R.id.switch_send_msg_by_strange, R.id.switch_allow_audio_by_strange, R.id.switch_allow_video_by_strange, R.id.switch_night_no_notify})
    public void onViewClicked(View view) {

        int id = view.getId();

        // Taps before the first load returns are not saved, because there is no bean to write into
        // yet.
        if (setting == null) {
            return;
        }

        // The cast holds because only the five SwitchButton ids are routed to this method.
        SwitchButton toggleButton = ((SwitchButton) view);
        if (id == R.id.switch_by_todayIcon) {
            setting.open_luck = toggleButton.isChecked();
        } else if (id == R.id.switch_send_msg_by_strange) {
            setting.receive_strange = toggleButton.isChecked();
        } else if (id == R.id.switch_allow_audio_by_strange) {
            setting.receive_audio = toggleButton.isChecked();
        } else if (id == R.id.switch_allow_video_by_strange) {
            setting.receive_video = toggleButton.isChecked();
        } else if (id == R.id.switch_night_no_notify) {
            setting.night = toggleButton.isChecked();
        }
        // This showLoading is ended by onSaveSuccess or onError.
        showLoading();
        getPresenter().savePrivateSetting(setting);
    }

    @Override
    public Context getContext() {
        return this;
    }


}
