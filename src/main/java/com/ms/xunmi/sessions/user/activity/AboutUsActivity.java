/*
 * Shows the installed version name and, when the update row is tapped, asks VersionPresenter for
 * the latest version. The presenter answers through showVersion, which opens an UpdateDialog, or
 * through showNoVersion, which shows a toast; failures arrive at onError. Each of the three
 * callbacks hides the loading indicator that the tap showed.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ms.commonlibrary.base.ApiConfig;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.VersionBean;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.VersionUtils;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.version.VersionPresenter;
import com.ms.xunmi.sessions.mine.version.view.VersionView;

import app.core.base.kit.update.UpdateDialog;

/**
 * About screen: the app version and a check for a newer one (the same check as CommonUseActivity).
 */
public class AboutUsActivity extends AbsBaseActivity<VersionView, VersionPresenter> implements VersionView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("关于我们");
        TextView tvVersion = findView(R.id.tvVersion);
        tvVersion.setText("V " + VersionUtils.getVersionName(this));
        findView(R.id.rlUpdate).setOnClickListener(v -> {
            showLoading();
            getPresenter().checkVersion();
        });
    }

    @Override
    public void showVersion(VersionBean data) {
        hideLoading();
        // The version details sit two levels inside the response.
        VersionBean.Data2 info = data.data.data;
        // UpdateDialog receives version, URL, content and force flag as one comma-joined string in
        // that order, e.g. version 2.1 with force true gives "2.1,url,content,true".
        new UpdateDialog(ApiConfig.getBaseUrlWithApi(), info.version + "," + info.url + "," + info.content + "," + info.force, this).show(false);
    }

    @Override
    public void showNoVersion() {
        hideLoading();
        ToastUtil.s(this, "已经是最新版本");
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
