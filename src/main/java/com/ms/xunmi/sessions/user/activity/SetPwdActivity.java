/*
 * Lets the user type a new password twice and submits it through AddPasswordPresenter after local
 * checks. The confirm handler rejects, in this order, an empty field, a mismatch, fewer than 6
 * characters and more than 15. Only then does it show loading and call addPassword. onPasswordSet
 * records a have_set_pwd flag in SP, shows a toast and closes the screen, while onError hides
 * loading and shows the server message.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.SP;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.ui.contract.AddPasswordView;
import com.ms.xunmi.sessions.presenters.AddPasswordPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.ms.commonlibrary.util.StatusBarUtil;

/**
 * Password setup screen. Its views are bound by ButterKnife.
 */
public class SetPwdActivity extends AbsBaseActivity<AddPasswordView, AddPasswordPresenter> implements AddPasswordView {

    @BindView(R.id.etPwd)
    EditText pwdEdit;
    @BindView(R.id.etConfirmPwd)
    EditText confirmPwdEdit;
    @BindView(R.id.tvConfirm)
    TextView confirmButton;
    @BindView(R.id.ivBack)
    ImageView backButton;

    private void initListenner() {
        backButton.setOnClickListener(v -> {
            finish();
        });
        confirmButton.setOnClickListener(v -> {
            String pwd = pwdEdit.getText().toString();
            String confirmPwd = confirmPwdEdit.getText().toString();
            // Both fields must be non-empty before any other check runs, and either one empty
            // gives the incomplete-input toast.
            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmPwd)) {
                if (!pwd.equals(confirmPwd)) {
                    ToastUtils.s(getContext(), "两次输入密码不一致");
                    return;
                }
                // The strings are already equal here, so checking both lengths is the same as
                // checking one: "abc12" (5 chars) is rejected and "abc123" (6) passes.
                if (pwd.length() < 6 || confirmPwd.length() < 6) {
                    ToastUtils.s(getContext(), "密码最低6位");
                    return;
                }
                // Fifteen characters pass and sixteen are rejected, so the accepted range is 6 to
                // 15 inclusive.
                if (pwd.length() > 15 || confirmPwd.length() > 15) {
                    ToastUtils.s(getContext(), "密码不得高于15位");
                    return;
                }
                showLoading();
                getPresenter().addPassword(pwd);
            } else {
                ToastUtils.s(getContext(), "请输入完整密码");
            }
        });
    }

    @Override
    public void onPasswordSet() {
        hideLoading();
        // The flag is written before finish(), so it is stored by the time this screen closes.
        SP.put("have_set_pwd", true);
        ToastUtils.s(getContext(), "密码已设置");
        finish();
    }

    @Override
    protected AddPasswordPresenter createPresenter() {
        return new AddPasswordPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this, false, true);
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
        ButterKnife.bind(SetPwdActivity.this);
        initListenner();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        hideLoading();
        ToastUtils.s(getContext(), errorMsg + "");
    }
}
