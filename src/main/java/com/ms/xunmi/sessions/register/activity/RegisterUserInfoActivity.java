/*
 * Lets a newly registered user pick a gender before entering the app; OneClickLoginActivity20
 * opens it through start when registration is unfinished. initData preselects the gender passed in
 * the intent. Taps on the two icons update userDataEditModel and the indicators, and the start
 * button sends the model to UserPerfectPresenter. On success, onRefresh saves the gender, marks
 * first_info and opens MainActivity. Back and up navigation both ask for confirmation, and
 * confirming logs out and returns to the login screen.
 */
package com.ms.xunmi.sessions.register.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.login.contract.RefreshView;
import com.ms.xunmi.sessions.login.presenter.UserPerfectPresenter;
import com.ms.xunmi.sessions.register.bean.UserDataEditModel;
import com.netease.nim.uikit.preference.login.LogoutHelper;

import com.ms.commonlibrary.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册后完善个人信息（性别）
 */
public class RegisterUserInfoActivity extends AbsBaseActivity<RefreshView, UserPerfectPresenter> implements RefreshView {


    @BindView(R.id.tv_select_man)
    ImageView tvSelectMan;
    @BindView(R.id.tv_select_woman)
    ImageView tvSelectWoman;

    @BindView(R.id.iv_gender_man)
    ImageView ivGenderMan;
    @BindView(R.id.iv_gender_woman)
    ImageView ivGenderWoman;
    @BindView(R.id.btn_start)
    Button btnStart;

    /**
     * Holds the gender sent on submit; initData seeds it from the intent extra, so it is set
     * before any tap.
     */
    UserDataEditModel userDataEditModel = new UserDataEditModel();


    /**
     * Each gender tap keeps three things in step: the model's gender, the selected state of both
     * icons and which indicator is visible.
     */
    private void initListener() {
        ivGenderMan.setOnClickListener(v -> {
            userDataEditModel.gender = GenderEnum.MALE;
            ivGenderMan.setSelected(true);
            ivGenderWoman.setSelected(false);
            updateGenderSelection(true);
        });

        ivGenderWoman.setOnClickListener(v -> {
            userDataEditModel.gender = GenderEnum.FEMALE;
            ivGenderMan.setSelected(false);
            ivGenderWoman.setSelected(true);
            updateGenderSelection(false);
        });

        btnStart.setOnClickListener(v -> {
            // The loading shown here is hidden by onRefresh or onError.
            showLoading();
            getPresenter().perfectUserInfo(userDataEditModel);
        });
    }


    /**
     * Exactly one of the two indicators is visible after each call.
     */
    private void updateGenderSelection(boolean isMale) {
        if (isMale) {
            tvSelectMan.setVisibility(View.VISIBLE);
            tvSelectWoman.setVisibility(View.GONE);
        } else {
            tvSelectMan.setVisibility(View.GONE);
            tvSelectWoman.setVisibility(View.VISIBLE);
        }
    }

    private void showExitConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定退出吗?");
        builder.setMessage("你还未完善个人信息,现在退出下次请用已注册账号直接登录。");
        // The neutral button only dismisses the dialog; the negative one logs out.
        builder.setNeutralButton("继续完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logoutAndReturnToLogin();
            }
        });
        builder.create().show();
    }

    /**
     * The extra holds gender.getValue(), which initData turns back into an enum with
     * GenderEnum.valueOf, so getValue must return the constant's name.
     */
    public static void start(Context context, GenderEnum gender) {
        Intent intent = new Intent(context, RegisterUserInfoActivity.class);
        intent.putExtra("extra_default_gender", gender.getValue());
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Saves the gender, marks first_info so registration counts as finished, opens
        // MainActivity and finishes. It then reports the register_label_success event, with the
        // gender when one is set.
        hideLoading();
        Preferences.saveUserGender(userDataEditModel.gender.toString());
        SP.put("first_info", true);
        MainActivity.start(RegisterUserInfoActivity.this, null);
        finish();

        Map<String, String> map = new HashMap<>();
        if (userDataEditModel.gender != null) {
            map.put("gender", userDataEditModel.gender.toString());
        }
        UmengEventUtil.onEvent(BaseApp.getInstance(), "register_label_success", map);
    }

    @Override
    protected UserPerfectPresenter createPresenter() {
        return new UserPerfectPresenter();
    }

    //=====================================生命周期===============================================
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, 0);
        StatusBarUtil.setStatusBarMode(this,true,true);
        initListener();
        String defaultGenderValue = getIntent().getStringExtra("extra_default_gender");
        // valueOf throws when the extra is missing or is not a constant name.
        userDataEditModel.gender = GenderEnum.valueOf(defaultGenderValue);
        // Any value other than MALE preselects the woman icon.
        if (userDataEditModel.gender == GenderEnum.MALE) {
            ivGenderMan.setSelected(true);
            updateGenderSelection(true);
        } else {
            ivGenderWoman.setSelected(true);
            updateGenderSelection(false);
        }
    }

    /**
     * Logs out, opens the login main screen, then records the register_give_up event.
     */
    protected void logoutAndReturnToLogin() {
        LogoutHelper.logout();
        LoginMainActivity.startLoginMain(RegisterUserInfoActivity.this);

        UmengEventUtil.onEvent(BaseApp.getInstance(), "register_give_up");
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        ToastUtils.s(getContext(), "" + msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register_userinfo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it only opens the dialog; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNavigateUpClicked() {
        // Up navigation goes through the same confirmation.
        showExitConfirmDialog();
    }
}
