/*
 * Shows whether real-name and video certification are done, and opens the matching form for one
 * that is missing. The state is fetched in onResume, so it loads on first display and again after
 * returning from either form. onCertStateLoaded stores it in cert and sets both labels.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.CertTotalBean;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.mvp.contract.CertView;
import com.ms.xunmi.sessions.presenters.CertPresenter;

/**
 * Certification overview: the state of real-name and video certification, each opening its
 * form while still missing. The state is reloaded on every resume.
 */
public class CertActivity extends AbsBaseActivity<CertView, CertPresenter> implements CertView {

    private TextView tvRealStatus;
    private TextView tvVideoStatus;
    /**
     * Null until the first load succeeds; the row click handlers ignore taps while it is null, and
     * a failed reload keeps the previous value.
     */
    private CertTotalBean cert;

    @Override
    protected CertPresenter createPresenter() {
        return new CertPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cert;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("我的认证");
        tvRealStatus = findView(R.id.tvRealStatus);
        tvVideoStatus = findView(R.id.tvVideoStatus);
        findView(R.id.rlIsReal).setOnClickListener(v -> {
            // A completed certification leaves its row inert.
            if (cert != null && !cert.isReal()) {
                startActivity(new Intent(this, CertRealActivity.class));
            }
        });
        findView(R.id.rlIsVideo).setOnClickListener(v -> {
            if (cert != null && !cert.isVideoCert()) {
                startActivity(new Intent(this, CertVideoActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        getPresenter().loadCertState();
    }

    @Override
    public void onCertStateLoaded(CertTotalBean bean) {
        hideLoading();
        cert = bean;
        // Each label shows the done text when its flag is true, otherwise the prompt to certify.
        tvRealStatus.setText(bean.isReal() ? R.string.auth_user_auth : R.string.auth_to_auth);
        tvVideoStatus.setText(bean.isVideoCert() ? R.string.auth_user_auth : R.string.auth_to_auth);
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
