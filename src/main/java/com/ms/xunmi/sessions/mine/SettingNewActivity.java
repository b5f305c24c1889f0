/*
 * Builds the settings screen, where most rows open another screen and the clear-cache row asks for
 * confirmation before handing the work to SettingClearCacheListener. Clicks on the beauty and
 * logout rows reach onViewClicked through listeners set by SettingNewActivity_ViewBinding.
 * initData sets the title, fills in the cache size and then attaches the row listeners. Both the
 * beauty and logout actions are refused with a toast while ActivityStack reports an RTC call
 * running. Logout also needs a second confirmation, and the beauty screen opens only once the
 * camera permission is granted.
 */
package com.ms.xunmi.sessions.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.mvp.BaseActivity;
import com.ms.commonlibrary.ui.widget.CommonItemView;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.ActivityStack;
import com.ms.commonlibrary.util.CacheUtil;
import com.ms.commonlibrary.util.DialogUtil;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.commonlibrary.util.permission.OnPermission;
import com.ms.commonlibrary.util.permission.XXPermissions;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.register.activity.LoginMainActivity;
import com.ms.xunmi.sessions.user.activity.AboutUsActivity;
import com.ms.xunmi.sessions.user.activity.CertActivity;
import com.ms.xunmi.sessions.user.activity.NoticeMsgActivity;
import com.ms.xunmi.sessions.user.activity.SafeAccountActivity;
import com.ms.xunmi.sessions.user.activity.UserBlackListActivity;
import com.netease.nim.uikit.preference.login.LogoutHelper;

import io.agora.openduo.activities.SettingBeautyActivity;

import java.util.List;

public class SettingNewActivity extends BaseActivity {

    @BindView(R.id.rl_cert)
    CommonItemView rlCert;
    @BindView(R.id.rl_notify)
    CommonItemView rlNotify;
    @BindView(R.id.rl_beauty)
    CommonItemView rlBeauty;
    @BindView(R.id.rl_black_list)
    CommonItemView rlBlackList;
    /**
     * SettingClearCacheListener also writes to this package-visible field to reset the shown size.
     */
    @BindView(R.id.rl_clear_cache)
    CommonItemView rlClearCache;
    @BindView(R.id.rl_account_security)
    CommonItemView rlAccountSecurity;
    @BindView(R.id.rl_help_center)
    CommonItemView rlHelpCenter;
    @BindView(R.id.rl_about_us)
    CommonItemView rlAboutUs;
    @BindView(R.id.tvLoginOut)
    TextView tvLoginOut;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("设置");
        // initView and initListener both dereference the bound row fields, so the views must
        // already be bound when initData runs.
        initView();
        initListener();
    }

    private void initView() {

        // Appending an empty string turns the size value into text for the row's right side; the
        // same slot is later set to "0KB" after clearing.
        rlClearCache.setRightTextContent(CacheUtil.getTotalCacheSize(this) + "");
    }

    private void initListener() {
        rlCert.setOnClickListener(v -> {
            startActivity(new Intent(mContext, CertActivity.class));
        });

        rlNotify.setOnClickListener(v -> {
            startActivity(new Intent(mContext, NoticeMsgActivity.class));
        });

        rlBlackList.setOnClickListener(v -> {
            UserBlackListActivity.start(mContext);
        });

        rlAccountSecurity.setOnClickListener(v -> {
            startActivity(new Intent(mContext, SafeAccountActivity.class));
        });

        rlHelpCenter.setOnClickListener(v -> {
            WebViewActivity.startWebView(mContext, H5RouterUtil.getHelpCenterUrl(),
                    "帮助中心");
        });

        rlAboutUs.setOnClickListener(v -> {
            AboutUsActivity.start(mContext);
        });
        rlClearCache.setOnClickListener(v -> {
            // The analytics event fires on every tap, before the user confirms or cancels.
            UmengEventUtil.onEvent(BaseApp.getInstance(), "setting_empty_cache");
            new AlertDialog.Builder(this)
                    .setMessage("确定要清空缓存吗？")
                    .setPositiveButton("确定", new SettingClearCacheListener(this))
                    .setNegativeButton("取消", new SettingCancelListener(this)).create().show();
        });
    }

    /**
     * Only these two ids are wired to this method, through the listeners set in
     * SettingNewActivity_ViewBinding; any other id falls to the empty default.
     */
    @OnClick({R.id.rl_beauty, R.id.tvLoginOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLoginOut:
                // The toast is shown on whichever activity is on top of ActivityStack, and the
                // method returns before any dialog is built while a call is running.
                Activity activity = ActivityStack.getCurrentActivity();
                if (ActivityStack.rtcIsRunning()) {
                    Toast.makeText(activity, "正在通话中", Toast.LENGTH_SHORT).show();
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定退出吗?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs out of NIM before the login screen is opened, then records the
                        // logout event.
                        hideLoading();
                        // 云信登出
                        LogoutHelper.logout();
                        LoginMainActivity.startLoginMain(mContext);
                        UmengEventUtil.onEvent(BaseApp.getInstance(), "setting_logout");
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                break;
            case R.id.rl_beauty:
                UmengEventUtil.onEvent(BaseApp.getInstance(), "setting_beauty");
                Activity topActivity = ActivityStack.getCurrentActivity();
                // The same in-call guard as logout, checked after the analytics event has already
                // been sent.
                if (ActivityStack.rtcIsRunning()) {
                    Toast.makeText(topActivity, "正在通话中", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Requests CAMERA; the beauty screen opens only when isAll is true, meaning every
                // requested permission was granted.
                XXPermissions.with(mContext).permission(Manifest.permission.CAMERA).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            startActivity(new Intent(mContext, SettingBeautyActivity.class));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true, DialogUtil shows a dialog listing the denied
                        // permissions; otherwise nothing is shown.
                        if (quick) {
                            DialogUtil.showNoPermissionDialog(mContext, denied);
                        }
                    }
                });

                break;
            default:
        }
    }
}
