/*
 * A password login screen that checks the input, requires protocol acceptance and asks
 * PasswordLoginPresenter to log in. The presenter's result arrives in onSmsCodeResult, which uses
 * the returned id and token to log in through NimUIKit. On NimUIKit success, the user's values are
 * stored and the user is routed to the main screen or to profile completion. The protocol check
 * box state is kept in Preferences and is also carried in LoginProtocolEvent, which this screen
 * both posts and handles. Other buttons open registration and password recovery.
 */
package com.ms.xunmi.sessions.register.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.bootstrap.NotificationSetup;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.network.bean.event.LoginProtocolEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.ActivityStartUtil;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.ToastHelper;
import com.ms.xunmi.R;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.login.presenter.PasswordLoginPresenter;
import com.ms.xunmi.sessions.login.contract.SmsCodeView;
import com.ms.xunmi.ui.widget.ColorClickTextView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.DemoCache;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import com.ms.commonlibrary.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends AbsBaseActivity<SmsCodeView, PasswordLoginPresenter> implements SmsCodeView {


    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvColorClick)
    ColorClickTextView protocolText;

    @BindView(R.id.tvRegister)
    TextView registerText;

    @BindView(R.id.etPhone)
    EditText phoneEdit;

    @BindView(R.id.etPwd)
    EditText pwdEdit;

    @BindView(R.id.tvLogin)
    TextView loginText;

    @BindView(R.id.ivOpend)
    ImageView pwdToggleIcon;

    @BindView(R.id.tvForgetPwd)
    TextView forgetPwdText;

    @BindView(R.id.ivSelected)
    ImageView protocolCheck;

    private AbortableFuture<LoginInfo> loginFuture;
    private List<String> protocolList = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    private void initListenner(){

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes and then posts the current check box state, so any screen
                // handling LoginProtocolEvent can mirror what the user chose here.
                finish();
                EventBus.getDefault().post(new LoginProtocolEvent(protocolCheck.isSelected()));
            }
        });

        registerText.setOnClickListener(v -> {
            startActivity(new Intent(this,RegisterActivity.class));
        });
        forgetPwdText.setOnClickListener(v -> {
            startActivity(new Intent(this,LoginForgetPwdActivity.class));
        });

        protocolCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negated state is saved before the toggle, so the stored value always equals
                // the view's new state. For example, if the box is unselected, true is saved and
                // then the box becomes selected.
                Preferences.saveLoginProtocal(!protocolCheck.isSelected());
                protocolCheck.setSelected(!protocolCheck.isSelected());
            }
        });

        protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the protocol text toggles and persists the box exactly as the check box
                // handler does.
                Preferences.saveLoginProtocal(!protocolCheck.isSelected());
                protocolCheck.setSelected(!protocolCheck.isSelected());
            }
        });

        // The checks run in this order: protocol accepted, phone not empty, password not empty,
        // phone length. The first check that fails shows a toast and returns without any request.
        loginText.setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString().trim();
            String pwd = pwdEdit.getText().toString();

            if (!protocolCheck.isSelected()) {
                ToastHelper.showToast(getContext(), "同意用户协议及隐私政策后，才可以登录注册哦~");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.s(getContext(), "手机号为空");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.s(getContext(), "密码未输入");
                return;
            }
            // Only the trimmed phone length is tested, and only for being too short. For example,
            // " 1380013800 " trims to 10 characters and is rejected, while 12 digits pass.
            if (phone.length() < 11) {
                ToastUtils.s(getContext(), "手机号为11位");
                return;
            }
            Preferences.saveLoginProtocal(protocolCheck.isSelected());
            // Loading is shown before the request, and each later outcome hides it: onError, and
            // the NimUIKit callbacks through dismissLoading.
            showLoading();
            getPresenter().loginByPassword(phone, pwd);
        });

        pwdToggleIcon.setOnClickListener(v -> { togglePasswordVisibility(pwdEdit);});

    }
    /**
     * Index 0 of the items list opens the user-agreement URL and index 1 opens the privacy URL.
     * The clicked entry's text becomes the web page title.
     */
    private void initProtocolText() {
        List<String> items  = new ArrayList<>();
        items.add("《用户协议》");
        items.add("《隐私政策》");
        protocolText.setColorClickString(getResources().getString(R.string.login_protocol))
                .setItems(items).build().setOnTextClickListener(index -> {
            if (index == 0) {
                WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserAgreementUrl(), items.get(index));
            }
            if (index == 1) {
                WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserPrivateUrl(), items.get(index));
            }
        });
    }


    private void dismissLoading() {
        hideLoading();
    }

    /**
     * 切换密码可见状态
     */
    private void togglePasswordVisibility(EditText editText) {
        // The selection is saved first because changing the input type can move the cursor.
        // Restoring it afterwards keeps the caret where the user left it.
        int cursorPosition = editText.getSelectionStart();
        // The test is exact equality with the hidden-password type, so any other type, including
        // the visible one, switches to hidden and shows the closed icon. Only the exact hidden
        // type switches to visible with the open icon.
        if (editText.getInputType() != (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            pwdToggleIcon.setImageResource(R.mipmap.login_password_close);
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            pwdToggleIcon.setImageResource(R.mipmap.login_password_open);
        }
        editText.setSelection(cursorPosition);
    }

    @Override
    public void onSmsCodeResult(SmsLoginBean loginBean) {
        // The numeric user id becomes the NimUIKit account string, and the returned token is
        // passed as its credential.
        final String account = String.valueOf(loginBean.getId());
        final String token = loginBean.getToken();
        //云信登录
        loginRequest(account, token, loginBean);
    }

    /**
     * This runs after the server login succeeds. The session only counts as logged in once
     * NimUIKit also succeeds; until then the loading indicator stays up.
     */
    private void loginRequest(final String account, final String token, SmsLoginBean loginBean) {
        NimUIKit.login(
                new LoginInfo(account, token),
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        AbsNimLog.i(TAG, "login success");
                        dismissLoading();
                        // The account and token stored are those NimUIKit echoes back in the
                        // callback, not the local arguments.
                        DemoCache.saveUserInfoAndAccount(param.getAccount(), param.getToken());
                        NotificationSetup.setupNotifications();

                        Preferences.saveUserGender(loginBean.getGender());
                        // Concatenating with an empty string stores the phone as text whatever
                        // type getPhone returns. A null becomes the string "null".
                        SP.put("phone", loginBean.getPhone() + "");
                        SP.put("have_set_pwd", !loginBean.getNoPassword()); //是否有密码
                        SP.put("shareUrl", loginBean.getShareUrl()); //分享链接
                        //是否填写过个人资料
                        if (loginBean.getRegisterFinish()) {
                            SP.put("first_info", true);
                            ActivityStartUtil.startMain(LoginActivity.this, MainActivity.class);
                        } else {
                            SP.put("first_info", false);
                            RegisterUserInfoActivity.start(LoginActivity.this,
                                    GenderEnum.valueOf(loginBean.getFace()));
                        }
                        // The screen finishes in both branches, so pressing back from the next
                        // screen does not return to login.
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // On failure the user stays here, with loading hidden and a retry toast
                        // shown. onException below behaves the same way.
                        dismissLoading();
                        ToastUtils.s(getContext(), "登录失败,请重试");
                        loginFuture = null;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        dismissLoading();
                        ToastUtils.s(getContext(), "登录失败,请重试");
                        loginFuture = null;
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("登录");
        StatusBarUtil.setStatusBarMode(this, false, true);
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.white));

        // The views must be bound before the check box is restored from Preferences and before
        // listeners are attached.
        ButterKnife.bind(this);
        // The check box starts from the saved protocol choice, so acceptance carries over between
        // launches and between the two login screens.
        protocolCheck.setSelected(Preferences.getLoginProtocal());

        initListenner();
        initProtocolText();
    }

    @Override
    protected PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for the presenter and for toasts.
        return this;
    }

    @Override
    public void onError(String msg, int code) {
        // Appending an empty string makes a null message show as "null" instead of being passed as
        // null.
        ToastUtils.s(getContext(), msg + "");
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginProtocalSelected(LoginProtocolEvent event) {
        protocolCheck.setSelected(event.isSelected);
    }
}
