/*
 * Runs the password-reset screen: the user requests an SMS code for a phone number, then submits
 * phone, code and new password through ForgetPwdPresenter. Results come back through AccountView.
 * onAccountUpdate starts a 60-second countdown that locks the get-code button, onAccountAction
 * reports a successful reset and closes the screen, and onError hides loading and shows the
 * message. One LoginForgetPwdDataEditModel, created in initData, is refilled for every reset
 * attempt.
 */
package com.ms.xunmi.sessions.register.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.login.contract.AccountView;
import com.ms.xunmi.sessions.login.presenter.ForgetPwdPresenter;
import com.ms.xunmi.sessions.register.bean.LoginForgetPwdDataEditModel;
import butterknife.BindView;
import butterknife.ButterKnife;

public class LoginForgetPwdActivity extends AbsBaseActivity<AccountView, ForgetPwdPresenter> implements AccountView {


    @BindView(R.id.etPhone)
    EditText phoneInput;
    @BindView(R.id.etCode)
    EditText codeInput;
    @BindView(R.id.tvGetCode)
    TextView getCodeButton;
    @BindView(R.id.etNewPassword)
    EditText newPasswordInput;
    @BindView(R.id.tvGetBack)
    TextView resetButton;
    @BindView(R.id.ivBack)
    ImageView back;

    private LoginForgetPwdCountDownTimer countDownTimer;

    /**
     * Created in initData before the listeners are wired, so the reset handler can always write
     * into it.
     */
    private LoginForgetPwdDataEditModel editModel;

    private void initListenner() {
        //返回监听
        back.setOnClickListener(l -> {
            finish();
        });

        // 发送验证码
        getCodeButton.setOnClickListener(view -> {
            if (TextUtils.isEmpty(phoneInput.getText())) {
                ToastUtils.s(getContext(), "手机号为空");
                return;
            }

            String phone = phoneInput.getText().toString().trim();
            setDialogSetting(false, false);
            showLoading();
            // The code type is passed as a plain string here rather than as an enum constant.
            getPresenter().sendResetSmsCode(phone, "RESET_PSSWD");

        });

        // 重置密码
        resetButton.setOnClickListener(view -> {
            if (TextUtils.isEmpty(phoneInput.getText())) {
                ToastUtils.s(getContext(), "手机号为空");
                return;
            }

            if (TextUtils.isEmpty(codeInput.getText())) {
                ToastUtils.s(getContext(), "验证码为空");
                return;
            }

            if (TextUtils.isEmpty(newPasswordInput.getText())) {
                ToastUtils.s(getContext(), "密码为空");
                return;
            }

            // The raw text length is checked, spaces included, so 6 to 15 characters pass: a
            // 5-character password is rejected here and a 16-character one by the next check.
            if( newPasswordInput.getText().length() < 6 ){
                ToastUtils.s(getContext(), "设置密码少于6位");
                return;
            }

            if( newPasswordInput.getText().length() > 15 ){
                ToastUtils.s(getContext(), "设置密码多于15位");
                return;
            }

            // Trimmed as on the send-code path.
            String phone = phoneInput.getText().toString().trim();
            String code = codeInput.getText().toString();
            String newpwd = newPasswordInput.getText().toString();

            // The same model object is overwritten on every attempt, so no field from an earlier
            // try survives.
            editModel.phone = phone;
            editModel.checkcode = code;
            editModel.newPassword = newpwd;
            showLoading();
            getPresenter().forgetPassword(editModel);
        });
    }

    @Override
    public void onAccountAction() {
        ToastUtils.s(getContext(), "重设密码成功！");
        finish();
        hideLoading();
    }

    @Override
    public void onAccountUpdate() {
        // 60000 ms in 1000 ms steps keeps the get-code button unclickable for about a minute.
        countDownTimer = new LoginForgetPwdCountDownTimer(60000);
        countDownTimer.start();
        hideLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick updates the button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    class LoginForgetPwdCountDownTimer extends CountDownTimer {

        public LoginForgetPwdCountDownTimer(long millisInFuture) {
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

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_forget_pwd;
    }

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before initListenner, which sets listeners on the bound views.
        ButterKnife.bind(this);
        editModel = new LoginForgetPwdDataEditModel();
        initListenner();
    }

    @Override
    public void onError(String error, int code) {
        hideLoading();
        ToastUtils.s(this, error);
    }
}
