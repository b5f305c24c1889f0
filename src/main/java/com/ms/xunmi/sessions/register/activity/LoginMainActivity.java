/*
 * Runs the login entry screen: a protocol checkbox with two clickable agreement links, a
 * phone-login button, an "other" link, and the SecVerify one-key authorization page. initData
 * restores the checkbox, builds the page's UiSettings, caches whether verify is supported and
 * wires the click handlers. onResume then starts one-key login when it is supported and the
 * "one_only_first" flag is set. A token from verify goes to OneKeyLoginHelper with any clipboard
 * invite code, and the returned SmsLoginBean reaches loginWithNim, which saves account data and
 * routes onward. Token failures, and page failures after a phone-button tap, fall back to
 * LoginCodeActivity.
 */
package com.ms.xunmi.sessions.register.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.tools.ToastUtils;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.mvp.BaseActivity;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.ActivityStartUtil;
import com.ms.commonlibrary.util.ClipboardUtil;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.ResourcesUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.app.AppContext;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.login.presenter.OneKeyLoginHelper;
import com.ms.xunmi.ui.widget.ColorClickTextView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.DemoCache;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import app.bootstrap.NotificationSetup;
import com.ms.commonlibrary.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginMainActivity extends BaseActivity {
    /**
     * Static, so one timestamp is shared by every caller in the process; isFastDoubleClick
     * overwrites it even when it rejects the call.
     */
    private static long lastClickTime;
    @BindView(R.id.tvColorClick)
    ColorClickTextView tvColorClick;
    @BindView(R.id.btn_phone_login)
    Button btnPhoneLogin;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.ivSelected)
    ImageView ivSelected;


    private AbortableFuture<LoginInfo> nimLoginFuture;
    /** The authorization page's look, built in initListenner and set again before each verify. */
    private UiSettings uiSettings;

    /**
     * Read once in initData from SecVerify.isVerifySupport(); when false, onResume never opens the
     * authorization page.
     */
    private boolean isVerifySupported = false;
    /**
     * Set true by a phone-button tap and cleared in onResume and before each verify, so only a tap
     * after verify starts lets a page-open failure redirect to LoginCodeActivity.
     */
    private boolean phoneLoginPending = false;

    /**
     * The checkbox starts from the saved preference. The two bracketed items become clickable
     * spans inside the login_protocol text. The click position indexes items: 0 opens the user
     * agreement URL and 1 the privacy URL, each with its analytics event and the item text.
     */
    private void setupProtocolText() {
        this.ivSelected.setSelected(Preferences.getLoginProtocal());
        List<String> items = new ArrayList<>();
        items.add("\u300a\u7528\u6237\u534f\u8bae\u300b");
        items.add("\u300a\u9690\u79c1\u653f\u7b56\u300b");
        this.tvColorClick
                .setColorClickString(getResources().getString(R.string.login_protocol))
                .setItems(items)
                .build()
                .setOnTextClickListener(position -> {
                    if (position == 0) {
                        UmengEventUtil.onEvent(BaseApp.getInstance(), "login_protocol_user_agreement");
                        WebViewActivity.startWebView(mContext, H5RouterUtil.getUserAgreementUrl(), items.get(position));
                    }
                    if (position == 1) {
                        UmengEventUtil.onEvent(BaseApp.getInstance(), "login_protocol_privacy_agreement");
                        WebViewActivity.startWebView(mContext, H5RouterUtil.getUserPrivateUrl(), items.get(position));
                    }
                });
    }


    /**
     * 防止快速点击
     */

    public static boolean isFastDoubleClick() {
        // Example: calls at 10000 and 11200 ms differ by 1200, so the second returns true.
        // lastClickTime is still moved to 11200, so a call at 12500 (1300 later) is rejected too.
        long timestamp = System.currentTimeMillis();
        boolean result = timestamp - lastClickTime < 1500L;
        lastClickTime = timestamp;
        return result;
    }

    private boolean isFirstLaunch() {
        // SP.get returns an Object that is cast to Boolean; the false default makes an unset flag
        // count as a first launch.
        return !((Boolean) SP.get("one_only_first", false));
    }

    /**
     * Registers page event callbacks and sets the adapter class, UI settings and a 5000 ms
     * timeout, then calls verify. Its first callback receives page-open result codes and its
     * second the token result. Since autoFinishOAuthPage is false, the page stays open until
     * finishOAuthPage runs in onFailure or after NIM login succeeds.
     */
    private void startOneKeyLogin() {
        //初始化自定义点击回调结果，调用免密登陆授权页之前设置
        SecVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {
            // Every callback here only logs a timestamped line, except agreementPageOpened, which
            // also finishes this activity.
            @Override
            public void initCallback(final OAuthPageEventResultCallback cb) {

                // 处理授权页打开回调
                cb.pageOpenCallback(() -> Log.i(TAG, System.currentTimeMillis() + " pageOpened"));

                // 处理点击一键登录按钮回调
                cb.loginBtnClickedCallback(() -> {
                    Log.i(TAG, System.currentTimeMillis() + " loginBtnClicked");
                });

                // 处理其他协议页关闭回调（如privacyOne、privacyTwo的页面）
                cb.agreementPageClosedCallback(() -> Log.i(TAG, System.currentTimeMillis() + " agreementPageClosed"));

                // 处理其他协议页打开回调
                cb.agreementPageOpenedCallback(() -> {
                    Log.i(TAG, System.currentTimeMillis() + " agreementPageOpened");
                    // This closes LoginMainActivity itself; the authorization page is closed only
                    // through SecVerify.finishOAuthPage.
                    finish();
                });

                //当运营商协议名称为自定义协议1时触发扩展方法回调
                cb.cusAgreement1ClickedCallback(() -> Log.i(TAG, System.currentTimeMillis() + " cusAgreement1ClickedCallback"));

                //当运营商协议名称为自定义协议2时触发扩展方法回调
                cb.cusAgreement2ClickedCallback(() -> Log.i(TAG, System.currentTimeMillis() + " cusAgreement2ClickedCallback"));

                // 处理授权页关闭回调
                cb.pageCloseCallback(() -> Log.i(TAG, System.currentTimeMillis() + " pageClosed"));

                // 包含了当前checkbox的状态
                cb.checkboxStatusChangedCallback(checked -> Log.i(TAG, System.currentTimeMillis() + " current status is " + checked));

            }
        });

        SecVerify.setAdapterClass(OAuthPageAdapter.class);
        // 设置授权页的主题
        SecVerify.setUiSettings(uiSettings);
        // 不自动关闭授权页面
        SecVerify.autoFinishOAuthPage(false);
        // 设置超时
        SecVerify.setTimeOut(5000);
        // Every result code first hides the loading view, so a page that opens or fails never
        // leaves it spinning.
        SecVerify.verify((code, msg) -> {
            Log.d("SecVerifyActivity", "\u6388\u6743\u9875\u9762\u76f8\u5173\u56de\u8c03\u53ca\u9519\u8bef\u7801     :" + code + "   " + msg);
            hideLoading();
            // Codes 6119147, 6119148 and 6119149 all send the same open-fail event and differ only
            // in the operator value put in the map.
            if (code == 6119147) {
                Map<String, String> map = new HashMap<>();
                map.put("operator", "\u79fb\u52a8");
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_mob_open_fail", map);
            }
            if (code == 6119148) {
                Map<String, String> map = new HashMap<>();
                map.put("operator", "\u8054\u901a");
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_mob_open_fail", map);
            }
            if (code == 6119149) {
                Map<String, String> map = new HashMap<>();
                map.put("operator", "\u7535\u4fe1");
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_mob_open_fail", map);
            }

            // Returns before both the fallback and the success event, so this code changes nothing
            // beyond the logging above.
            if (code == 6119150) {
                return;
            }


            // Example: code 6119148 with phoneLoginPending true logs the open-fail event and then
            // opens LoginCodeActivity; with it false only the event is sent.
            if (code != 6119140) {
                //当拉起授权页失败的时候，跳转备用页面
                if (phoneLoginPending) {
                    startActivity(new Intent(this, LoginCodeActivity.class));
                }
            }
            // Logged only when the page opened.
            if (code == 6119140) {
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_mob_open_success");
            }
        }, new GetTokenCallback() {
            @Override
            public void onFailure(VerifyException outerException) {
                // Unlike a page-open failure, this path always closes the page and opens
                // LoginCodeActivity, whatever phoneLoginPending holds.
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_mob_liantong_fail");
                Throwable innerException = outerException.getCause();
                // Uses an empty string when the exception has no cause, so the log line never
                // dereferences null.
                String innerMsg = innerException != null ? innerException.getMessage() : "";
                Log.d("SecVerifyActivity", "\u5904\u7406\u5931\u8d25\u7684\u7ed3\u679c" + innerMsg);
                hideLoading();
                SecVerify.finishOAuthPage();
                startActivity(new Intent(LoginMainActivity.this, LoginCodeActivity.class));
            }

            @Override
            public void onComplete(VerifyResult verifyResult) {
                // Records which operator issued the token; the same value is also sent to the
                // server below.
                Map<String, String> map = new HashMap<>();
                map.put("operator", verifyResult.getOperator());
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_mob_login", map);
                // Runs before oneKeyLogin so that any invite code in AppContext.inviterPid goes
                // out with the request.
                readInviteCodeFromClipboard();
                Log.d("SecVerifyActivity", verifyResult.getOperator());
                // Stays visible until loginWithNim's callbacks or failureCallback hide it.
                showLoading();
                OneKeyLoginHelper loginHelper = new OneKeyLoginHelper<>();
                // Sends both tokens, the operator and AppContext.inviterPid, which still holds any
                // earlier value when the clipboard has no invite prefix.
                loginHelper.oneKeyLogin(verifyResult.getToken(), verifyResult.getOpToken(), verifyResult.getOperator(),
                        AppContext.inviterPid, new BasePresenter.Action<SmsLoginBean>() {
                            @Override
                            public void successCallback(SmsLoginBean data) {
                                // The loading view is left up here; loginWithNim hides it once the
                                // IM login answers.
                                loginWithNim(data);
                            }

                            @Override
                            public void failureCallback(String msg, int errorType) {
                                // Nothing here closes the authorization page, so after a server
                                // failure the user stays on it with the toast.
                                hideLoading();
                                ToastUtils.s(mContext, msg);
                            }
                        });

            }
        });
    }

    /**
     * A call within 1500 ms of the previous isFastDoubleClick call is dropped, which keeps
     * repeated taps from stacking this activity.
     */
    public static void startLoginMain(Context context) {
        if (isFastDoubleClick()) {
            return;
        }
        ActivityStartUtil.startMain(context, LoginMainActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_main;
    }


    /**
     * Built once in initData. startOneKeyLogin sets the same settings again before each verify.
     */
    private void initListenner() {
        // 设置授权页的主题
        uiSettings = new UiSettings.Builder()
                .setTranslateAnim(true)
                .setImmersiveTheme(true)
                .setLoginBtnHeight(50)
                .setLoginBtnImgId(ResourcesUtil.getDrawable(R.drawable.common_btn_selector))
                .setCusAgreementNameId1("\u7528\u6237\u534f\u8bae")
                .setCusAgreementUrl1(H5RouterUtil.getUserAgreementUrl())

                .setCusAgreementNameId2("\u9690\u79c1\u653f\u7b56")
                .setCusAgreementUrl2(H5RouterUtil.getUserPrivateUrl())
                .setImmersiveStatusTextColorBlack(true)
                .build();
        SecVerify.setUiSettings(uiSettings);
    }

    /**
     * Clearing phoneLoginPending before verify means a page failure redirects only when the phone
     * button is tapped after this point.
     */
    private void startOneKeyLoginIfSupported() {
        if (isVerifySupported) {
            phoneLoginPending = false;
            startOneKeyLogin();
        }
    }

    /**
     * Called from the phone button and from onComplete before oneKeyLogin. Text without the prefix
     * leaves AppContext.inviterPid as it was.
     */
    private void readInviteCodeFromClipboard() {

        String parse = ClipboardUtil.getText();

        Log.i(TAG, "handUserInviteCode \u8bfb\u53d6\u6210\u529f: +++" + parse);

        // Only text with this prefix changes inviterPid. replace removes every occurrence, e.g.
        // "xm_frompid=1xm_frompid=2" becomes "12".
        if (parse.startsWith("xm_frompid=")) {
            AppContext.inviterPid = parse.replace("xm_frompid=", "");
        }
    }

    /**
     * Logs into the NIM UI kit with the server's id and token turned into strings. Success saves
     * account and profile data and routes on registerFinish. Both failure paths hide loading,
     * toast and send the fail event, but leave the authorization page open.
     */
    protected void loginWithNim(SmsLoginBean smsLoginBean) {
        NimUIKit.login(new LoginInfo(smsLoginBean.getId() + "", smsLoginBean.getToken() + "", null, 0), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_nim_success");

                nimLoginFuture = null;
                hideLoading();
                DemoCache.saveUserInfoAndAccount(param.getAccount(), param.getToken());

                NotificationSetup.setupNotifications();
                Preferences.saveUserGender(smsLoginBean.getGender());
                SP.put("phone", smsLoginBean.getPhone() + "");
                // Stored inverted: have_set_pwd is true when the server reports the user is not
                // password-less.
                SP.put("have_set_pwd", !smsLoginBean.getNoPassword());
                SP.put("shareUrl", smsLoginBean.getShareUrl());
                // A finished registration marks first_info true and goes to MainActivity.
                // Otherwise first_info is false and profile setup opens, where GenderEnum.valueOf
                // needs getFace() to match a constant name exactly.
                if (smsLoginBean.getRegisterFinish()) {
                    SP.put("first_info", true);
                    ActivityStartUtil.startMain(LoginMainActivity.this, MainActivity.class);
                } else {
                    SP.put("first_info", false);
                    RegisterUserInfoActivity.start(LoginMainActivity.this, GenderEnum.valueOf(smsLoginBean.getFace()));
                }
                // Runs after the next activity has started, so closing the page and this activity
                // does not drop the user out of the app.
                SecVerify.finishOAuthPage();
                LoginMainActivity.this.finish();
            }

            @Override
            public void onFailed(int code) {
                hideLoading();
                ToastUtils.s(mContext, "登录失败,请重试");
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_nim_fail");
                nimLoginFuture = null;
            }

            @Override
            public void onException(Throwable exception) {
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_nim_fail");
                hideLoading();
                ToastUtils.s(mContext, "登录失败,请重试");
                nimLoginFuture = null;
            }
        });

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Transparent status bar with dark icons, matching the page's immersive black-status-text
        // settings.
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        StatusBarUtil.setStatusBarMode(this, true, true);
        setupProtocolText();
        this.initListenner();
        isVerifySupported = SecVerify.isVerifySupport();
        Log.e(TAG, "isVerifySuppor\uff1a" + isVerifySupported);


        ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles and persists the agreement choice at once; the analytics event fires
                // only when it becomes checked.
                ivSelected.setSelected(!ivSelected.isSelected());
                Preferences.saveLoginProtocal(ivSelected.isSelected());
                if (ivSelected.isSelected())
                    UmengEventUtil.onEvent(BaseApp.getInstance(), "login_protocol_agree");
            }
        });

        /**
         * 跳转验证码登录页
         */
        btnPhoneLogin.setOnClickListener(btnPhoneLoginView -> {
            // Both steps run before the protocol check, so even a rejected tap captures the invite
            // code and marks a phone login as pending.
            readInviteCodeFromClipboard();
            phoneLoginPending = true;

            //未勾选协议
            if (!this.ivSelected.isSelected()) {
                ToastHelper.showToast(mContext, "\u8bf7\u9605\u8bfb\u5e76\u52fe\u9009\u534f\u8bae");
                return;
            }

            // Hides any leftover loading view from a one-key attempt before leaving for the
            // code-login page.
            hideLoading();
            startActivity(new Intent(this, LoginCodeActivity.class));
            UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_phone");
        });


        tvOther.setOnClickListener(tvOtherView -> {
            if (!this.ivSelected.isSelected()) {
                ToastHelper.showToast(mContext, "\u8bf7\u9605\u8bfb\u5e76\u52fe\u9009\u534f\u8bae");
                return;
            }

            // Reached only when the box is checked, so this always saves true before opening the
            // code-login page.
            Preferences.saveLoginProtocal(ivSelected.isSelected());
            LoginCodeActivity.start(this);
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the return from LoginCodeActivity, clears the pending flag and,
        // when "one_only_first" is true, opens the authorization page again.
        phoneLoginPending = false;
        if (!isFirstLaunch()) {
            startOneKeyLoginIfSupported();
        }
    }
}
