/*
 * Runs the login entry screen: it offers one-click phone verification through SecVerify, with code
 * login (LoginCodeActivity), password login and a customer-service chat as other paths. The
 * agreement selection gates the password, other-phone and tapped one-click paths, and the accepted
 * state is saved before leaving. A verify token is sent with AppContext.inviterPid to the
 * presenter, which reports back through onSmsBindResult or onError. onSmsBindResult logs into
 * NimUIKit, stores profile flags in SP, and opens either the main screen or the registration-info
 * screen. pendingOneClick records whether the current attempt came from a tap, so the page-event
 * callback opens code login only for tapped attempts.
 */
package com.ms.xunmi.sessions.register.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bootstrap.ChatLauncher;
import app.bootstrap.NotificationSetup;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.tools.ToastUtils;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.network.bean.event.LoginProtocolEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.ActivityStartUtil;
import com.ms.commonlibrary.util.ClipboardUtil;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.ResourcesUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.ToastHelper;
import com.ms.xunmi.R;
import com.ms.xunmi.app.AppContext;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.login.contract.SmsBindView;
import com.ms.xunmi.sessions.login.presenter.OneKeyLoginPresenter;
import com.ms.xunmi.ui.widget.ColorClickTextView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.DemoCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own SmsBindView; the presenter from createPresenter calls back into
 * onSmsBindResult on success and onError on failure.
 */
public class OneClickLoginActivity extends AbsBaseActivity<SmsBindView, OneKeyLoginPresenter> implements SmsBindView {


    /**
     * Its selected state is the agreement flag; it starts unselected unless a LoginProtocolEvent
     * sets it.
     */
    @BindView(R.id.ivSelected)
    ImageView protocolCheckBox;
    @BindView(R.id.tvColorClick)
    ColorClickTextView colorClickText;
    @BindView(R.id.rlOtherPhone)
    RelativeLayout otherPhoneLayout;
    @BindView(R.id.tvLoginByPwd)
    TextView loginByPwdText;
    @BindView(R.id.rlOneCLick)
    RelativeLayout oneClickLayout;
    @BindView(R.id.tvKeFu)
    TextView customerServiceText;

    /**
     * Set to null in each of the chat-login callbacks.
     */
    private AbortableFuture<LoginInfo> loginFuture;
    /** The authorization page's look, built in initListenner and set again before each verify. */
    private UiSettings uiSettings;
    /**
     * Read only inside click handlers and autoOneClickLogin, so assigning it after initListenner
     * is still in time.
     */
    private boolean verifySupported = false;
    /**
     * Set by a one-click tap, even a refused one; cleared by autoOneClickLogin and onResume.
     */
    private boolean pendingOneClick = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_one_click_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        com.ms.commonlibrary.util.StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        com.ms.commonlibrary.util.StatusBarUtil.setStatusBarMode(this, true, true);
        // Must run before setupProtocolText and initListenner, which use the bound views.
        ButterKnife.bind(this);
        setupProtocolText();
        initListenner();
        verifySupported = SecVerify.isVerifySupport();
        Log.e(TAG, "isVerifySuppor：" + verifySupported);
        // A stored one_only_first of true starts verification at once; a missing key reads as
        // false, so the user must tap.
        if (!isFirstTimeLogin()) {
            autoOneClickLogin();
        }
    }

    private void initListenner() {
        uiSettings = new UiSettings.Builder()
                .setTranslateAnim(true)
                .setImmersiveTheme(true)
                .setLoginBtnHeight(50)
                .setLoginBtnImgId(ResourcesUtil.getDrawable(R.drawable.code_login_bg))
                .setCusAgreementNameId1("用户协议")
                .setCusAgreementUrl1(H5RouterUtil.getUserAgreementUrl())
                .setCusAgreementNameId2("隐私政策")
                .setCusAgreementUrl2(H5RouterUtil.getUserPrivateUrl())
                .setImmersiveStatusTextColorBlack(true).build();
        // Applied here, and again in startOneClickVerify before each verify.
        SecVerify.setUiSettings(uiSettings);

        protocolCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                protocolCheckBox.setSelected(!protocolCheckBox.isSelected());
            }
        });


        // The text toggles the same selection as the icon, so tapping either flips it, and two
        // taps restore it.
        colorClickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                protocolCheckBox.setSelected(!protocolCheckBox.isSelected());
            }
        });

        otherPhoneLayout.setOnClickListener(view -> {
            if (!protocolCheckBox.isSelected()) {
                ToastHelper.showToast(getContext(), "同意用户协议及隐私政策后，才可以登录注册哦~");
                return;
            }
            // Always saves true, because the guard above returned on false.
            Preferences.saveLoginProtocal(protocolCheckBox.isSelected());
            startActivity(new Intent(OneClickLoginActivity.this, LoginCodeActivity.class));
        });

        loginByPwdText.setOnClickListener(view -> {
            if (!protocolCheckBox.isSelected()) {
                ToastHelper.showToast(getContext(), "同意用户协议及隐私政策后，才可以登录注册哦~");
                return;
            }
            Preferences.saveLoginProtocal(protocolCheckBox.isSelected());
            startActivity(new Intent(OneClickLoginActivity.this, LoginActivity.class));
        });

        oneClickLayout.setOnClickListener(view -> {
            // The clipboard is read even when the protocol is not accepted, so
            // AppContext.inviterPid may change on a refused tap.
            handUserInviteCode();
            // Set before the agreement check, so a refused tap leaves it true until onResume or
            // autoOneClickLogin clears it.
            pendingOneClick = true;
            if (!protocolCheckBox.isSelected()) {
                ToastHelper.showToast(getContext(), "同意用户协议及隐私政策后，才可以登录注册哦~");
                return;
            }
            Preferences.saveLoginProtocal(protocolCheckBox.isSelected());
            // Without verify support the tap goes straight to code login, skipping the SecVerify
            // page.
            if (!verifySupported) {
                hideLoading();
                startActivity(new Intent(OneClickLoginActivity.this, LoginCodeActivity.class));
                return;
            }
            startOneClickVerify();
        });
        Log.i(TAG, "initListenner: ++++" + AppContext.inviterPid);

        customerServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatLauncher.startChat(getContext(), false);
            }
        });
    }

    /**
     * Does nothing on unsupported devices; clearing pendingOneClick keeps a non-success page code
     * from opening code login, though onFailure still opens it.
     */
    private void autoOneClickLogin() {
        if (verifySupported) {
            pendingOneClick = false;
            startOneClickVerify();
        }
    }


    /**
     * 处理用户邀请码
     */
    private void handUserInviteCode() {
        //获取剪切板内容
        String parseStr = ClipboardUtil.getText();
        Log.i(TAG, "handUserInviteCode 读取成功: +++" + parseStr);
        // For example "xm_frompid=123" gives inviterPid "123"; replace removes every occurrence,
        // not only the prefix, and other text leaves inviterPid unchanged.
        if (parseStr.startsWith("xm_frompid=")) {
            AppContext.inviterPid = parseStr.replace("xm_frompid=", "");
        }
    }

    private void setupProtocolText() {
        List<String> items = new ArrayList<>();
        items.add("《用户协议》");
        items.add("《隐私政策》");
        // Index 0 opens the agreement page and index 1 the privacy page, each titled with its
        // bracketed item; any other index does nothing.
        colorClickText.setColorClickString(getResources().getString(R.string.login_protocol)).setItems(items).build().setOnTextClickListener(index -> {
            if (index == 0) {
                WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserAgreementUrl(), items.get(index));
            }
            if (index == 1) {
                WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserPrivateUrl(), items.get(index));
            }
        });
    }


    private boolean isFirstTimeLogin() {
        // The stored value is unboxed after the cast; the default false makes a missing key count
        // as a first login.
        return !(Boolean) SP.get("one_only_first", false);
    }

    /**
     * Sets the page callback, adapter class, UI settings and a timeout of 5000 on SecVerify before
     * verify, since verify uses these global settings.
     */
    private void startOneClickVerify() {
        SecVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {
            @Override
            public void initCallback(OAuthPageEventCallback.OAuthPageEventResultCallback cb) {
                //如果你需要在页面初始化的回调中做点什么，请实现这个方法
            }
        });
        //使用自定义的OAuthPage，传入类对象即可
        SecVerify.setAdapterClass(OAuthPageAdapter.class);
        //设置全局的属性，所有的请求都可以收到影响
        SecVerify.setUiSettings(uiSettings);
        SecVerify.setTimeOut(5000);
        // Loading is hidden for every page code; 6119150 and 6119140 stop there, and any other
        // code opens code login only while pendingOneClick is true.
        SecVerify.verify((code, msg) -> {
            Log.d("SecVerifyActivity", "授权页面相关回调及错误码     :" + code + "   " + msg);
            hideLoading();
            if (code == 6119150) {
                return;
            }
            if (code != 6119140) {
                if (pendingOneClick) {
                    startActivity(new Intent(OneClickLoginActivity.this, LoginCodeActivity.class));
                }
            }
        }, new GetTokenCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                // Reads the clipboard again so an automatically started verify also sends an
                // invite code.
                handUserInviteCode();
                Log.d("SecVerifyActivity", data.getOpToken() + "  " + data.getToken() + "  " + data.getOperator());
                // Loading stays visible until onError or a chat-login callback hides it.
                showLoading();
                getPresenter().oneKeyLogin(data.getToken(), data.getOpToken(), data.getOperator(), AppContext.inviterPid);
            }

            @Override
            public void onFailure(VerifyException e) {
                Throwable throwable = e.getCause();
                Log.d("SecVerifyActivity", "处理失败的结果" + (throwable != null ? throwable.getMessage() : ""));
                hideLoading();
                // Unlike the page-event callback, a token failure opens code login whether or not
                // the attempt came from a tap.
                startActivity(new Intent(OneClickLoginActivity.this, LoginCodeActivity.class));
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onError(String msg, int code) {
        // Hides the loading started on token success; "" + msg shows the text "null" when msg is
        // null.
        hideLoading();
        ToastUtils.s(this.getContext(), "" + msg);
    }

    @Override
    protected OneKeyLoginPresenter createPresenter() {
        return new OneKeyLoginPresenter();
    }


    @Override
    public void onSmsBindResult(SmsLoginBean result) {
        // The server id and token become the chat account and token; "" + turns a null into the
        // text "null".
        NimUIKit.login(new LoginInfo("" + result.getId(), "" + result.getToken(), null, 0), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                OneClickLoginActivity.this.loginFuture = null;
                hideLoading();
                DemoCache.saveUserInfoAndAccount(param.getAccount(), param.getToken());
                NotificationSetup.setupNotifications();
                Preferences.saveUserGender(result.getGender());
                SP.put("phone", "" + result.getPhone());
                // Stored inverted: have_set_pwd is true when getNoPassword is false.
                SP.put("have_set_pwd", !result.getNoPassword());
                SP.put("shareUrl", result.getShareUrl());
                // A finished registration goes to the main screen; otherwise the registration-info
                // screen opens with the gender from getFace, which valueOf needs to match a
                // GenderEnum name exactly.
                if (result.getRegisterFinish()) {
                    SP.put("first_info", true);
                    ActivityStartUtil.startMain(OneClickLoginActivity.this, MainActivity.class);
                } else {
                    SP.put("first_info", false);
                    RegisterUserInfoActivity.start(OneClickLoginActivity.this, GenderEnum.valueOf(result.getFace()));
                }

                // Both branches close this screen only after the chat login succeeds. On failure
                // the user stays here with loading hidden and a message.
                finish();
            }

            @Override
            public void onFailed(int code) {

                hideLoading();
                ToastUtils.s(getContext(), "登录失败,请重试");
                OneClickLoginActivity.this.loginFuture = null;
            }

            @Override
            public void onException(Throwable exception) {
                hideLoading();
                ToastUtils.s(getContext(), "登录失败,请重试");
                OneClickLoginActivity.this.loginFuture = null;
            }
        });
    }


    /**
     * Delivered on the main thread because it changes a view; it sets the selection directly
     * rather than toggling it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginProtocalSelected(LoginProtocolEvent event) {
        protocolCheckBox.setSelected(event.isSelected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen starts with no pending tap, so a page code arriving after
        // resume opens code login only if the user taps again.
        pendingOneClick = false;
    }

}
