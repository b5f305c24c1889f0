/*
 * Collects phone, name and ID number and submits them through NameAuthPresenter. On success the
 * screen shows a toast and closes; on error it stays open and shows the message.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.mvp.contract.NameAuthView;
import com.ms.xunmi.sessions.presenters.NameAuthPresenter;

/**
 * Real-name certification form: phone, name and ID number go to the server for review.
 */
public class CertRealActivity extends AbsBaseActivity<NameAuthView, NameAuthPresenter> implements NameAuthView {

    /**
     * These fields are injected through BindView and must be bound by the time initData runs,
     * since it uses tvBtn.
     */
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdNum)
    EditText etIdNum;
    @BindView(R.id.tvBtn)
    TextView tvBtn;

    @Override
    protected NameAuthPresenter createPresenter() {
        return new NameAuthPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cert_real;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("实名认证");
        tvBtn.setOnClickListener(v -> {
            // Inputs are trimmed but not checked here, so empty fields are sent as they are.
            String phone = etPhone.getText().toString().trim();
            String name = etName.getText().toString().trim();
            String idNum = etIdNum.getText().toString().trim();
            showLoading();
            // The form has no photo fields, so both images go out empty.
            getPresenter().submitNameAuth(phone, name, idNum, "", "");
        });
    }

    @Override
    public void onNameAuthSubmitted() {
        hideLoading();
        ToastUtil.s(this, "已经提交审核");
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String msg, int code) {
        // The form stays filled so the user can correct it and resend.
        hideLoading();
        ToastUtil.s(this, msg + "");
    }
}
