/*
 * Opens in one of two modes, chosen by a boolean extra. With an existing password it shows the
 * old-password field and calls modifyPassword; otherwise it hides that field and calls
 * addPassword. Each success callback hides the loader, shows a toast and closes the screen, while
 * onError keeps it open.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.presenters.PasswordPresenter;
import com.ms.xunmi.sessions.presenters.PasswordView;

/**
 * Changes the password (old + new) or, for an account without one, sets a first password.
 */
public class ModifyPasswordActivity extends AbsBaseActivity<PasswordView, PasswordPresenter> implements PasswordView {

    /**
     * Intent key read in initData; a missing extra means there is no password yet.
     */
    private static final String EXTRA_HAS_PASSWORD = "has_password";

    public static void start(Context context, boolean hasPassword) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra(EXTRA_HAS_PASSWORD, hasPassword);
        context.startActivity(intent);
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        boolean hasPassword = getIntent().getBooleanExtra(EXTRA_HAS_PASSWORD, false);
        setTitle(hasPassword ? "修改密码" : "设置密码");
        EditText etOldPwd = findView(R.id.etOldPwd);
        EditText etPwd = findView(R.id.etPwd);
        // Hidden in set mode, where its content is never sent.
        etOldPwd.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        findView(R.id.tvConfirm).setOnClickListener(v -> {
            // Passwords are sent as typed, without trimming.
            String oldPwd = etOldPwd.getText().toString();
            String pwd = etPwd.getText().toString();
            showLoading();
            if (hasPassword) {
                getPresenter().modifyPassword(oldPwd, pwd);
            } else {
                getPresenter().addPassword(pwd);
            }
        });
    }

    @Override
    public void onModifyPasswordSuccess() {
        hideLoading();
        ToastUtil.s(this, "密码已修改");
        finish();
    }

    @Override
    public void onAddPasswordSuccess() {
        hideLoading();
        // Records in preferences that a password now exists.
        SP.put("have_set_pwd", true);
        ToastUtil.s(this, "密码已设置");
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        ToastUtil.s(this, msg + "");
    }
}
