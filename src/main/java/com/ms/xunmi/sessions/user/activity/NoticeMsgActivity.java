/*
 * Shows the notification settings and keeps each switch in step with one of two stores. The
 * notification, ring, vibrate and preview switches read from UserPreferences and push their
 * changes to NIMClient, either through MixPushService or through the status bar notification
 * config. The three receive_* switches mirror a PrivateSettingBean, which is loaded and saved
 * through PrivateSettingEditPresenter. The bean is fetched on every onResume and kept in setting.
 * The click handler edits that bean in place and sends it back whole, and the presenter and SDK
 * callbacks update the switches and the loading indicator.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.PrivateSettingBean;
import com.ms.commonlibrary.preference.UserPreferences;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.presenters.PrivateSettingEditPresenter;
import com.ms.xunmi.sessions.mine.ui.contract.PrivateSettingEditView;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushService;

/**
 * <pre>
 *     desc   : 消息通知设置界面
 * </pre>
 */
public class NoticeMsgActivity extends AbsBaseActivity<PrivateSettingEditView, PrivateSettingEditPresenter> implements PrivateSettingEditView {


    /**
     * Bound by NoticeMsgActivity_ViewBinding. Clicks on the first four switches go to
     * onLocalSwitchClicked, and clicks on the three receive_* switches go to onViewClicked.
     */
    @BindView(R.id.item_notification)
    SwitchButton itemNotification;
    @BindView(R.id.item_ring)
    SwitchButton itemRing;
    @BindView(R.id.item_vibrate)
    SwitchButton itemVibrate;
    @BindView(R.id.item_preview)
    SwitchButton itemPreview;
    @BindView(R.id.item_receive_strange)
    SwitchButton itemReceiveStrange;
    @BindView(R.id.item_receive_audio)
    SwitchButton itemReceiveAudio;
    @BindView(R.id.item_receive_video)
    SwitchButton itemReceiveVideo;
    
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notice_msg;
    }


    /**
     * Fills only the locally stored switches. The receive_* switches are filled later, in
     * onSettingLoaded, once the request started in onResume returns.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("消息通知");
        initView();
        initListener();
    }

    private void initListener() {
    }

    private void initView() {

        // syncPreviewState may start an asynchronous push update, but its return value comes from
        // the local config alone, so the switch shows the local state at once.
        itemPreview.setChecked(syncPreviewState());

        itemNotification.setChecked(UserPreferences.getNotificationToggle());

        itemRing.setChecked(UserPreferences.getRingToggle());
        itemVibrate.setChecked(UserPreferences.getVibrateToggle());

    }

    /**
     * Returns whether previews are shown, which is the inverse of hideContent. The XOR is true
     * only when the push flag and the local hideContent differ. Example: no-detail true and
     * hideContent false give true ^ false = true, so false is sent to the push service and the
     * method returns true.
     */
    private boolean syncPreviewState() {
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        boolean pushShowNoDetail = NIMClient.getService(MixPushService.class).isPushShowNoDetail();
        if (pushShowNoDetail ^ statusBarNotificationConfig.hideContent) {
            // 不一致时以本地配置为准，同步到推送设置
            updatePushShowNoDetail(statusBarNotificationConfig.hideContent);
        }
        return !statusBarNotificationConfig.hideContent;
    }

    /**
     * 消息通知
     */
    private void enableNotification(final boolean checkState) {
        // checkState is the switch state read just after the tap. Each callback below decides
        // whether the switch keeps that state or goes back.
        MixPushService mixPushService = NIMClient.getService(MixPushService.class);
        mixPushService.enable(checkState).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Only after the push service accepts the change are the preference saved and
                // local notifications toggled, so a failed request leaves both as they were.
                ToastHelper.showToast(mContext, R.string.user_info_update_success);
                itemNotification.setChecked(checkState);
                applyNotificationToggle(checkState);
            }

            @Override
            public void onFailed(int code) {
                // Reverts first. Code 2 then overrides the revert and is handled like success,
                // only without the toast. Code 416 shows the operation-too-frequent message, and
                // any other code shows the generic failure message.
                itemNotification.setChecked(!checkState);
                if (code == 2) {
                    itemNotification.setChecked(checkState);
                    applyNotificationToggle(checkState);
                } else if (code == 416) {
                    ToastHelper.showToast(mContext, R.string.operation_too_frequent);
                } else {
                    ToastHelper.showToast(mContext, R.string.user_info_update_failed);
                }
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
                // Nothing was applied, so the switch goes back to its state before the tap.
                itemNotification.setChecked(!checkState);
            }
        });
    }

    private void saveNotificationToggle(final boolean on) {
        UserPreferences.setNotificationToggle(on);
    }

    /**
     * The preference is written before NIMClient.toggleNotification. If the toggle throws, the
     * exception is printed and swallowed, and the saved preference still holds the new value.
     */
    private void applyNotificationToggle(boolean shouldTurnOn) {
        try {
            saveNotificationToggle(shouldTurnOn);
            NIMClient.toggleNotification(shouldTurnOn);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 设置推送是否不显示消息详情
     *
     * @param shouldCheckNoDetail 是否隐藏详情
     */
    private void updatePushShowNoDetail(final boolean shouldCheckNoDetail) {
        // The local hideContent and the status bar config change only when the push service
        // reports RES_SUCCESS. Any other code, or an exception, leaves the local config unchanged,
        // and nothing here touches the preview switch.
        MixPushService mixPushService = NIMClient.getService(MixPushService.class);
        mixPushService.setPushShowNoDetail(shouldCheckNoDetail).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS) {
                    // Reads the config when the callback runs and changes only hideContent before
                    // saving it back and applying it to NIMClient.
                    StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
                    statusBarNotificationConfig.hideContent = shouldCheckNoDetail;
                    UserPreferences.setStatusConfig(statusBarNotificationConfig);
                    // 同步状态栏通知配置
                    NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
                }
            }
        });
    }



    @Override
    public void onSaveSuccess() {
        ToastUtil.s(this, "设置成功");
        hideLoading();
    }

    /**
     * Null until the first onSettingLoaded, so onViewClicked ignores taps until then. The same
     * object is changed and resent on each tap, and each onResume replaces it with a newly loaded
     * bean.
     */
    private PrivateSettingBean setting;


    @Override
    public void onSettingLoaded(PrivateSettingBean bean) {
        hideLoading();
        this.setting = bean;
        itemReceiveStrange.setChecked(bean.receive_strange);
        itemReceiveAudio.setChecked(bean.receive_audio);
        itemReceiveVideo.setChecked(bean.receive_video);
    }

    @Override
    protected PrivateSettingEditPresenter createPresenter() {
        return new PrivateSettingEditPresenter();
    }

    /**
     * msg + "" turns a null message into the text "null" instead of passing null to ToastUtil.
     */
    @Override
    public void onError(String msg, int code) {
        hideLoading();
        ToastUtil.s(getContext(), msg + "");
    }

    /**
     * Reloads on every resume, so the receive_* switches are refreshed each time the screen comes
     * back. The showLoading here is ended by hideLoading in onSettingLoaded or onError.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //自动加载数据
        showLoading();
        getPresenter().loadPrivateSetting();
    }

    @OnClick({R.id.item_receive_strange, R.id.item_receive_audio, R.id.item_receive_video})
    public void onViewClicked(View view) {
        // Before the first load returns there is no bean to edit, so the tap is not saved.
        if (this.setting == null) {
            return;
        }

        // Each case copies the switch's current checked state into the matching bean field.
        switch (view.getId()) {
            case R.id.item_receive_strange:
                setting.receive_strange = itemReceiveStrange.isChecked();
                itemReceiveStrange.setChecked(setting.receive_strange);
                break;
            case R.id.item_receive_audio:
                setting.receive_audio = itemReceiveAudio.isChecked();
                itemReceiveAudio.setChecked(setting.receive_audio);
                break;
            case R.id.item_receive_video:
                setting.receive_video = itemReceiveVideo.isChecked();
                itemReceiveVideo.setChecked(setting.receive_video);
                break;
        }
        // Sends the whole bean, not only the field that changed.
        getPresenter().savePrivateSetting(this.setting);
    }


    /**
     * Only the notification case waits for a server answer. Ring and vibrate are applied locally
     * at once, and preview sends its request without waiting for the result.
     */
    @OnClick({R.id.item_notification, R.id.item_ring, R.id.item_vibrate, R.id.item_preview})
    public void onLocalSwitchClicked(View view) {
        switch (view.getId()) {
            case R.id.item_notification:
                enableNotification(itemNotification.isChecked());
                break;
            case R.id.item_ring:
                // The ring flag is stored twice: in its own preference, which initView reads, and
                // inside the status bar config that is applied to NIMClient.
                boolean toggle = itemRing.isChecked();
                // 切换铃声开关，更新标记，并保存
                UserPreferences.setRingToggle(toggle);
                itemRing.setChecked(toggle);
                StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
                statusBarNotificationConfig.ring = toggle;
                UserPreferences.setStatusConfig(statusBarNotificationConfig);
                // 同步状态栏通知配置
                NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
                break;
            case R.id.item_vibrate:
                boolean vibrateToggle = itemVibrate.isChecked();
                // 切换振动开关，更新标记，并保存
                UserPreferences.setVibrateToggle(vibrateToggle);
                itemVibrate.setChecked(vibrateToggle);
                StatusBarNotificationConfig vibrateConfig = UserPreferences.getStatusConfig();
                vibrateConfig.vibrate = vibrateToggle;
                UserPreferences.setStatusConfig(vibrateConfig);
                // 同步状态栏通知配置
                NIMClient.updateStatusBarNotificationConfig(vibrateConfig);
                break;
            case R.id.item_preview:
                // A shown preview means hideContent is false, so turning the switch on sends
                // false.
                boolean showPreview = itemPreview.isChecked();
                // 预览开关与 hideContent 取值相反，同步到服务器
                updatePushShowNoDetail(!showPreview);
                itemPreview.setChecked(showPreview);
                break;
        }
    }

    /**
     * Returns the activity itself, which onError uses for its toast.
     */
    @Override
    public Context getContext() {
        return this;
    }


}
