/*
 * Runs the SMS-code login screen: the user enters a phone number, asks SmsPresenter to send a
 * code, then submits phone, code and any inviter id for login. The presenter answers through the
 * SmsLoginView callbacks. onWait starts a 60-second countdown that locks the get-code button, and
 * onError hides the loading dialog and toasts the message. onSmsLogin signs the returned id and
 * token into NimUIKit; on success it stores user data in SP and Preferences and routes to
 * MainActivity or RegisterUserInfoActivity. The protocol checkbox state is persisted in
 * Preferences and passed around as a LoginProtocolEvent.
 */
package com.ms.xunmi.sessions.register.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.SmsCodeEnum;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.network.bean.event.LoginProtocolEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.ActivityStartUtil;
import com.ms.commonlibrary.util.ClipboardUtil;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.ToastHelper;
import com.ms.xunmi.R;
import com.ms.xunmi.app.AppContext;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.login.contract.SmsLoginView;
import com.ms.xunmi.sessions.login.presenter.SmsPresenter;
import com.ms.xunmi.ui.widget.ColorClickTextView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.DemoCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import app.bootstrap.NotificationSetup;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.ms.commonlibrary.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginCodeActivity2 extends AbsBaseActivity<SmsLoginView, SmsPresenter> implements SmsLoginView {

    @BindView(R.id.etPhone)
    EditText phoneInput;  // 输入框
    @BindView(R.id.etCode)
    EditText codeInput;
    @BindView(R.id.tvGetCode)
    TextView getCodeButton;
    @BindView(R.id.tvLogin)
    TextView loginButton;
    @BindView(R.id.ivSelected)
    ImageView protocolCheck;
    @BindView(R.id.tvColorClick)
    ColorClickTextView colorClickText;
    @BindView(R.id.tvPwd)
    TextView passwordLoginButton;
    @BindView(R.id.llOneLogin)
    LinearLayout oneLoginLayout; // 一键登录
    @BindView(R.id.ivBack)
    ImageView back;

    /**
     * Created by onWait and cancelled in onDestroy, so no tick touches the button after the screen
     * is destroyed.
     */
    private LoginCodeCountDownTimer countDownTimer;

    private AbortableFuture<LoginInfo> loginFuture;

    List<String> hashList = new ArrayList<>();

    /**
     * Must run after ButterKnife.bind in initData, because every bound view field is null until
     * then.
     */
    private void initListenner() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Posted after finish with the checkbox's current state, so any subscriber to
                // LoginProtocolEvent, such as onLoginProtocalSelected, can show the same choice.
                EventBus.getDefault().post(new LoginProtocolEvent(protocolCheck.isSelected()));
            }
        });
        // One-tap login only closes this screen, returning to the screen below, and unlike back it
        // posts no protocol state.
        oneLoginLayout.setOnClickListener(l->{
            finish();
        });
        // 勾选
        protocolCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggled value is saved before the view flips, so the saved and shown states
                // agree: an unselected box saves true, then becomes selected.
                Preferences.saveLoginProtocal(!protocolCheck.isSelected());
                protocolCheck.setSelected(!protocolCheck.isSelected());
            }
        });

        // Tapping anywhere on the protocol text toggles consent exactly like the checkbox itself.
        colorClickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preferences.saveLoginProtocal(!protocolCheck.isSelected());
                protocolCheck.setSelected(!protocolCheck.isSelected());

            }
        });

        getCodeButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(phoneInput.getText())) {
                ToastUtils.s(getContext(), "手机号为空");
                return;
            }

            String phone = phoneInput.getText().toString().trim();
            setDialogSetting(false, false);
            // The loading dialog stays up until onWait or onError hides it.
            showLoading();
            getPresenter().sendSmsCode(phone, SmsCodeEnum.LOGIN);

        });

        loginButton.setOnClickListener(v -> {
            // Consent is checked first, so no field validation runs until the box is selected.
            if (!protocolCheck.isSelected()){
                ToastHelper.showToast(getContext(), "同意用户协议及隐私政策后，才可以登录注册哦~");
                return;
            }
            if (TextUtils.isEmpty(phoneInput.getText())) {
                ToastUtils.s(getContext(), "手机号为空");
                return;
            }

            if (TextUtils.isEmpty(codeInput.getText())) {
                ToastUtils.s(getContext(), "验证码为空");
                return;
            }

            // At this point the box is always selected, since an unselected box returned above, so
            // this saves true.
            Preferences.saveLoginProtocal(protocolCheck.isSelected());
            // Must run before smsLogin, because it may overwrite AppContext.inviterPid, which is
            // passed on the next line.
            readInviteCodeFromClipboard();

            String phone = phoneInput.getText().toString().trim();
            String code = codeInput.getText().toString();
            showLoading();
            // If the clipboard held no invite text, inviterPid keeps whatever value it already
            // had.
            getPresenter().smsLogin(phone, code, AppContext.inviterPid);

        });

        passwordLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so back from password login returns here.
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });

    }

    /*读取剪切板*/
    private void readInviteCodeFromClipboard() {
        String clipboardStr = ClipboardUtil.getText();
        Log.i(TAG, "handUserInviteCode 读取成功: +++" + clipboardStr);
        // Only text starting with "xm_frompid=" is used, e.g. "xm_frompid=123" gives "123". Any
        // other clipboard text leaves inviterPid as it was. replace() removes every occurrence,
        // not only the prefix.
        if (clipboardStr.startsWith("xm_frompid=")) {
            AppContext.inviterPid = clipboardStr.replace("xm_frompid=", "");
        }
    }

    /**
     * The link index matches the order of list: 0 opens the user agreement page and 1 the privacy
     * policy, each titled with its bracketed label.
     */
    private void setupProtocolText() {
        protocolCheck.setSelected(Preferences.getLoginProtocal());
        List<String> list = new ArrayList<>();
        list.add("《用户协议》");
        list.add("《隐私政策》");
        colorClickText.setColorClickString(getResources().getString(R.string.login_protocol))
                .setItems(list)
                .build()
                .setOnTextClickListener(index -> {
                    if (index == 0) {
                        WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserAgreementUrl(), list.get(index));
                    }
                    if (index == 1) {
                        WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserPrivateUrl(), list.get(index));
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarStyle(this, false, true);
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
        // Views are bound only here, after the status bar is styled; initListenner and
        // setupProtocolText below both rely on the bound fields.
        ButterKnife.bind(this);
        protocolCheck.setSelected(Preferences.getLoginProtocal()); // 每次用户选择后会变化
        initListenner();
        setupProtocolText();
    }

    @Override
    protected SmsPresenter createPresenter() {
        return new SmsPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any dialog still shown for a pending request so it does not outlive the activity.
        hideLoading();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onError(String error, int code) {
        hideLoading();
        ToastUtils.s(this, error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginProtocalSelected(LoginProtocolEvent event) {
        protocolCheck.setSelected(event.isSelected);
    }


    @Override
    public void onWait() {
        // 60000 ms with the 1000 ms interval set in LoginCodeCountDownTimer gives about sixty
        // one-second ticks before onFinish re-enables the button.
        countDownTimer = new LoginCodeCountDownTimer(60000);
        countDownTimer.start();
        hideLoading();
    }

    @Override
    public void onSmsLogin(final SmsLoginBean bean) {
        // The server's user id becomes the account and its token the password token; string
        // concatenation turns both into String.
        NimUIKit.login(new LoginInfo("" + bean.getId(), "" + bean.getToken(), null, 0), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                loginFuture = null;
                /**
                 * 登录成功，保存用户信息到缓存
                 */
                hideLoading();
                // Caches the account and token as echoed back by the login result, not as read
                // from bean.
                DemoCache.saveUserInfoAndAccount(param.getAccount(), param.getToken());
                NotificationSetup.setupNotifications();
                Preferences.saveUserGender(bean.getGender());
                SP.put("phone", "" + bean.getPhone());
                // have_set_pwd is stored as the inverse of noPassword: a user without a password
                // gets false.
                SP.put("have_set_pwd", !bean.getNoPassword());
                SP.put("shareUrl", bean.getShareUrl());
                // A finished registration marks first_info true and opens the main screen.
                // Otherwise first_info is false and the profile screen opens. GenderEnum.valueOf
                // throws IllegalArgumentException if getFace() is not one of its constant names.
                if (bean.getRegisterFinish()) {
                    SP.put("first_info", Boolean.TRUE);
                    ActivityStartUtil.startMain(LoginCodeActivity2.this, MainActivity.class);
                } else {
                    SP.put("first_info", Boolean.FALSE);
                    RegisterUserInfoActivity.start(LoginCodeActivity2.this, GenderEnum.valueOf(bean.getFace()));
                }

                // Runs in both branches after the next screen starts, so back does not return to
                // login.
                finish();
            }

            @Override
            public void onFailed(int code) {
                // The user stays on this screen with phone and code still filled in and can tap
                // login again.
                hideLoading();
                ToastUtils.s(getContext(), "登录失败,请重试");
                loginFuture = null;
            }

            @Override
            public void onException(Throwable exception) {
                hideLoading();
                ToastUtils.s(getContext(), "登录失败,请重试");
                loginFuture = null;
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * An inner, non-static class, so it can reach the activity's getCodeButton directly.
     */
    class LoginCodeCountDownTimer extends CountDownTimer {

        public LoginCodeCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setClickable(false);
            // Integer division floors the remaining time: 42999 ms shows as "42秒".
            getCodeButton.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("获取验证码");
            getCodeButton.setClickable(true);
        }
    }
}
