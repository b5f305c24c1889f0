/*
 * An SMS-code login screen. Tapping get code asks SmsPresenter to send a code, and the presenter's
 * onWait callback starts a 60-second countdown on that button. Tapping login checks the input,
 * reads an inviter id from the clipboard and calls smsLogin; the result arrives in onSmsLogin.
 * onSmsLogin logs in through NimUIKit, stores the user's values and routes to the main screen or
 * to profile completion. The protocol check box state is shared through Preferences with the
 * password login screen, which another button opens.
 */
package com.ms.xunmi.sessions.register.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.bootstrap.NotificationSetup;

import butterknife.BindView;

import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.SmsCodeEnum;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.ClipboardUtil;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.app.AppContext;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.login.presenter.SmsPresenter;
import com.ms.xunmi.sessions.login.contract.SmsLoginView;
import com.ms.xunmi.ui.widget.ColorClickTextView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.DemoCache;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import com.ms.commonlibrary.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginCodeActivity extends AbsBaseActivity<SmsLoginView, SmsPresenter> implements SmsLoginView {


    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etCode)
    EditText etCode;


    @BindView(R.id.ivSelected)
    ImageView ivSelected;

    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.btnLoginPassword)
    TextView btnLoginPassword;

    @BindView(R.id.tvColorClick)
    ColorClickTextView tvColorClick;

    private AbortableFuture<LoginInfo> loginFuture;

    /**
     * countDownTimer is created in onWait and cancelled and cleared in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    private List<String> protocolList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_code;
    }

    private void initListenner() {

        ivSelected.setOnClickListener(v -> {
            // As on the password screen, the negated state is saved before the toggle, so
            // Preferences matches the check box's new state.
            Preferences.saveLoginProtocal(!ivSelected.isSelected());
            ivSelected.setSelected(!ivSelected.isSelected());
        });
        // The password login screen opens on top, and this activity stays in the back stack.
        btnLoginPassword.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        tvColorClick.setOnClickListener(v -> {
            Preferences.saveLoginProtocal(!ivSelected.isSelected());
            ivSelected.setSelected(!ivSelected.isSelected());
        });

        // Only an empty phone field is rejected here; no length check is made before sending the
        // code.
        tvGetCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPhone.getText())) {
                ToastUtils.s(mContext, "手机号为空");
                return;
            }
            String phone = etPhone.getText().toString().trim();
            setDialogSetting(false,false);
            // The loading indicator is hidden again by onWait on success or by onError on failure.
            showLoading();
            getPresenter().sendSmsCode(phone, SmsCodeEnum.LOGIN);
            // The analytics event is recorded as soon as the request is dispatched, whether or not
            // the code is sent.
            UmengEventUtil.onEvent(BaseApp.getInstance(), "login_send_sms");
        });


        // The checks run in this order: protocol accepted, phone not empty, code not empty. The
        // first one that fails shows a toast and returns.
        tvLogin.setOnClickListener(view -> {
            if(!ivSelected.isSelected()) {
                ToastHelper.showToast(mContext, "请阅读并勾选协议");
                return;
            }
            if (TextUtils.isEmpty(etPhone.getText())) {
                ToastUtils.s(mContext, "手机号为空");
                return;
            }
            if (TextUtils.isEmpty(etCode.getText())) {
                ToastUtils.s(mContext, "验证码为空");
                return;
            }
            Preferences.saveLoginProtocal(ivSelected.isSelected());
            // This must run before smsLogin, because it may overwrite AppContext.inviterPid,
            // which is passed along with the login request.
            readInviteCode();
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString();
            showLoading();
            getPresenter().smsLogin(phone, code, AppContext.inviterPid);
        });
    }

    /**
     * ClipboardUtil.getText supplies the text. The replace call removes every occurrence of the
     * prefix, not only the leading one; for example, "xm_frompid=1xm_frompid=2" leaves "12".
     */
    private void readInviteCode() {
        String clipboardText = ClipboardUtil.getText();//从剪切板读取内容
        Log.i(TAG, "handUserInviteCode 读取成功: +++"+clipboardText);
        // Only clipboard text with this prefix is used. For example, "xm_frompid=123" leaves
        // "123". Any other content leaves the previous inviterPid unchanged.
        if (clipboardText.startsWith("xm_frompid=")) {
            AppContext.inviterPid = clipboardText.replace("xm_frompid=","");
            //处理后只剩下邀请人id
        }
    }

    private void initProtocolText() {
        List<String> items  = new ArrayList<>();
        items.add("《用户协议》");
        items.add("《隐私政策》");
        tvColorClick.setColorClickString(getResources().getString(R.string.login_protocol))
                .setItems(items).build().setOnTextClickListener(index -> {
            if (index == 0) {
                WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserAgreementUrl(), items.get(index));
            }
            if (index == 1) {
                WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserPrivateUrl(), items.get(index));
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginCodeActivity.class));
    }

    /**
     * As an inner class, the timer updates the enclosing activity's get-code button directly.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture) {
            // 1000 sets one tick per second.
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable while ticks arrive. The label uses integer division, so
            // 59400 ms remaining shows "59秒".
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // When the count ends, the button label is reset and the button can request a new
            // code.
            tvGetCode.setText("获取验证码");
            tvGetCode.setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Cancelling the timer keeps onTick and onFinish from touching the button after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        StatusBarUtil.setStatusBarMode(this, true, true);
        // The check box starts from the saved protocol choice, before listeners are attached.
        ivSelected.setSelected(Preferences.getLoginProtocal());
        initListenner();
        initProtocolText();
    }

    @Override
    protected SmsPresenter createPresenter() {
        return new SmsPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        ToastUtils.s(this, msg);
    }

    @Override
    public void onWait() {
        // onWait is called once the code has been sent. 60 * 1000 gives 60000 ms, which shows as a
        // countdown from about 60 to 1 second.
        countDownTimer = new CodeCountDownTimer(60 * 1000);
        countDownTimer.start();
        hideLoading();
    }


    @Override
    public void onSmsLogin(SmsLoginBean smsLoginBean) {
        //登录成功
        final String account = smsLoginBean.getId() + "";
        // Both values are built by string concatenation, so the id becomes its decimal text.
        final String token = smsLoginBean.getToken() + "";
        NimUIKit.login(new LoginInfo(account, token, null, 0), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                UmengEventUtil.onEvent(BaseApp.getInstance(), "login_by_phone_success");
                loginFuture = null;
                hideLoading();
                DemoCache.saveUserInfoAndAccount(loginInfo.getAccount(), loginInfo.getToken());
                NotificationSetup.setupNotifications();
                // Besides the values the password screen stores, this path also saves the account
                // id and token in Preferences.
                Preferences.saveUserGender(smsLoginBean.getGender());
                Preferences.saveUserAccount(smsLoginBean.getId() + "");
                Preferences.saveUserToken(smsLoginBean.getToken());

                SP.put("phone", "" + smsLoginBean.getPhone());
                SP.put("have_set_pwd", !smsLoginBean.getNoPassword()); //是否有密码
                SP.put("shareUrl", smsLoginBean.getShareUrl()); //分享链接
                //是否填写过资料
                if (smsLoginBean.getRegisterFinish()) {
                    SP.put("first_info", true);
                    MainActivity.start(LoginCodeActivity.this, null);
                } else {
                    SP.put("first_info", false);
                    RegisterUserInfoActivity.start(LoginCodeActivity.this,
                            GenderEnum.valueOf(smsLoginBean.getFace()));
                }
                // The screen finishes after either route, so pressing back does not return to the
                // code screen.
                finish();
            }

            @Override
            public void onFailed(int code) {
                // On failure the user stays on this screen with loading hidden and a message.
                hideLoading();
                ToastUtils.s(LoginCodeActivity.this, "登录失败,请重试");
                loginFuture = null;
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is handled the same way as onFailed: loading is hidden, a retry
                // toast is shown and the user stays on this screen.
                hideLoading();
                ToastUtils.s(LoginCodeActivity.this, "登录失败,请重试");
                loginFuture = null;
            }
        });
    }

}
