/*
 * Shows the registration screen. After status-bar setup it binds the views, then wires the back
 * arrow, a password-visibility icon toggle and the clickable protocol text, whose two parts open
 * the user agreement and privacy policy pages.
 */
package com.ms.xunmi.sessions.register.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.ms.commonlibrary.base.mvp.BaseActivity;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.ui.widget.ColorClickTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ms.commonlibrary.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description:  用户注册
 */

public class RegisterActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind.
     */
    @BindView(R.id.tvColorClick)
    ColorClickTextView tvColorClick;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivVisiblePwd)
    ImageView ivVisiblePwd;
    private List<String> list = new ArrayList<>();
    /**
     * Starts false; each tap flips it and swaps the icon, so the first tap sets true and shows
     * login_password_open.
     */
    private boolean passwordVisible;

    /**
     * Positions 0 and 1 follow the list order, and each page is titled with its label.
     */
    private void initProtocolText() {
        list.add("《用户协议》");
        list.add("《隐私政策》");
        tvColorClick.setColorClickString(getResources().getString(R.string.login_protocol))
                .setItems(list)
                .build()
                .setOnTextClickListener(position -> {
                    if (position == 0)
                        WebViewActivity.startWebView(mContext, H5RouterUtil.getUserAgreementUrl(), list.get(position));
                    if (position == 1)
                        WebViewActivity.startWebView(mContext, H5RouterUtil.getUserPrivateUrl(), list.get(position));
                });
    }

    private void initListenner() {
        ivBack.setOnClickListener(view -> finish());
        ivVisiblePwd.setOnClickListener(view -> {
            if (passwordVisible) {
                passwordVisible = false;
                ivVisiblePwd.setImageResource(R.mipmap.login_password_close);
            } else {
                passwordVisible = true;
                ivVisiblePwd.setImageResource(R.mipmap.login_password_open);
            }
        });
    }

    //=====================================生命周期===============================================
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this,false,true);
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
        // Binding must come before initListenner and initProtocolText, since both dereference the
        // bound views.
        ButterKnife.bind(this);
        initListenner();
        initProtocolText();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_register;
    }
}
