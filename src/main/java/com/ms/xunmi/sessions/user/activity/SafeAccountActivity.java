/*
 * Shows the signed-in user's phone number and a set-or-change password entry, and lets the user
 * cancel the account. Each onResume shows a loading indicator and asks AccountPresenter for user
 * info. showUserInfo stores the result, makes the root layout visible and picks the password
 * label. The password click handler reads that stored info and does nothing until a load has
 * delivered it. Cancelling goes through a confirmation dialog and then the presenter, and
 * onAccountCancelled logs out and starts OneClickLoginActivity through
 * ActivityStartUtil.startMain.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.UserInfoBean;
import com.ms.commonlibrary.ui.widget.dialog.CommonShowDialog;
import com.ms.commonlibrary.util.ActivityStartUtil;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.mvp.contract.AccountInfoView;
import com.ms.xunmi.sessions.presenters.AccountPresenter;
import com.ms.xunmi.sessions.register.activity.OneClickLoginActivity;
import com.netease.nim.uikit.preference.login.LogoutHelper;

public class SafeAccountActivity extends AbsBaseActivity<AccountInfoView, AccountPresenter> implements AccountInfoView {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.rlFixPwd)
    RelativeLayout itemModifyPassword;
    @BindView(R.id.rlCancelAccount)
    RelativeLayout rlCancelAccount;
    @BindView(R.id.tv_modify)
    TextView tvModify;

    /**
     * Stays null until showUserInfo runs, and is null again if the presenter delivers null.
     */
    private UserInfoBean userInfo;

    private void initListener() {
        itemModifyPassword.setOnClickListener(v -> {
            if (userInfo != null) {
                // The flag is the inverse of isNoPassword, so it is true when the account already
                // has a password.
                ModifyPasswordActivity.start(mContext, !userInfo.isNoPassword());
            }
        });

        rlCancelAccount.setOnClickListener(v -> {
            UmengEventUtil.onEvent(BaseApp.getInstance(), "setting_write_off");
            CommonShowDialog dialog = new CommonShowDialog(this, R.style.loading_dialog);
            dialog.show();
            dialog.setTvTitle("注销后，原账户信息余额自动清空～ （15个工作日内再次登录，将自动中断注销流程)");
            dialog.getTvSure().setOnClickListener(view -> {
                // The loading indicator stays up until onAccountCancelled or onError hides it.
                showLoading();
                getPresenter().cancelAccount();
                dialog.dismiss();
            });
        });
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        hideLoading();
        this.userInfo = userInfo;
        // With null info the root is not made visible, so no account details appear.
        if (userInfo != null) {
            rlRoot.setVisibility(View.VISIBLE);
            tvPhone.setText(userInfo.getPhone() + "");

            // Uses the same isNoPassword flag that the click handler passes to
            // ModifyPasswordActivity, so the label and the next screen agree.
            tvModify.setText(userInfo.isNoPassword() ? "设置密码" : "修改密码");

        }
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("账户安全");
        initListener();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        hideLoading();
        ToastUtil.s(getContext(), errorMsg + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the phone number and label are reloaded whenever the
        // user comes back to this screen.
        showLoading();
        getPresenter().loadUserInfo();
    }

    @Override
    public void onAccountCancelled() {
        hideLoading();
        // Logout runs before the login screen starts, so that screen opens after the session has
        // ended.
        LogoutHelper.logout();
        ActivityStartUtil.startMain(this, OneClickLoginActivity.class);
    }
}
