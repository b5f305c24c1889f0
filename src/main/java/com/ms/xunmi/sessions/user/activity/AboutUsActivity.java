package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.dialog.VersionUpdateBean;
import com.ms.commonlibrary.network.bean.dialog.VersionUpdateBean2;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.VersionUtils;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.mvp.contract.VersionView;
import com.ms.xunmi.sessions.presenters.VersionPresenter;

/**
 * About screen: the app version and a check for a newer one.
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
        tvVersion.setText("V " + VersionUtils.packageName(this));
        findView(R.id.rlUpdate).setOnClickListener(v -> {
            showLoading();
            getPresenter().checkVersion2();
        });
    }

    @Override
    public void onVersionChecked(VersionUpdateBean2 bean, boolean available) {
        hideLoading();
        VersionUpdateBean info = available ? bean.getData() : null;
        if (info == null) {
            ToastUtil.s(this, "已经是最新版本");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + info.getVersionCode())
                .setMessage(info.getContent())
                .setPositiveButton("更新", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()))))
                .setNegativeButton("取消", null)
                .show();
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
