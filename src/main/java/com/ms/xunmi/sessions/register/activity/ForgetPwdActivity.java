/*
 * A screen with phone and user-name fields, a two-option gender picker and a protocol line whose
 * two link spans open web pages. initData binds the views first, then wires the click handlers and
 * the protocol text. The gender choice exists only as which of the two labels shows its "click"
 * icon; no field records it. The retrieve button's handler reads both fields.
 */
package com.ms.xunmi.sessions.register.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ms.commonlibrary.base.mvp.BaseActivity;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.DrawableUtils;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.ui.widget.ColorClickTextView;

import java.util.ArrayList;
import java.util.List;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.tvColorClick)
    ColorClickTextView protocolText;

    @BindView(R.id.tvWoman)
    TextView womanText;

    @BindView(R.id.tvMan)
    TextView manText;

    @BindView(R.id.etPhone)
    EditText phoneEdit;

    @BindView(R.id.etUserName)
    EditText userNameEdit;

    @BindView(R.id.tvGetBack)
    TextView getBackText;


    @BindView(R.id.ivBack)
    ImageView ivBack;

    private List<String> protocolList = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_pwd;
    }

    /**
     * The list order sets the click index: 0 opens the user-agreement page and 1 opens the privacy
     * page. Each page is titled with the same list entry, so reordering the list also swaps which
     * URL a span opens.
     */
    private void initProtocolText() {
        List<String> items  = new ArrayList<>();
        items.add("《用户协议》");
        items.add("《隐私政策》");
        protocolText.setColorClickString(getResources().getString(R.string.login_protocol))
                .setItems(items).build().setOnTextClickListener(index -> {
            if (index == 0) {
                WebViewActivity.startWebView(mContext, H5RouterUtil.getUserAgreementUrl(), items.get(index));
            }
            if (index == 1) {
                WebViewActivity.startWebView(mContext, H5RouterUtil.getUserPrivateUrl(), items.get(index));
            }
        });
    }

    private void initListenner(){

        ivBack.setOnClickListener(v -> {
            finish();
        });

        if(true){
            // Each gender handler sets its own label to the "click" icon and resets the other
            // label to its plain icon. Between them, exactly one label is highlighted after any
            // tap, but neither shows a highlight until the first tap.
            womanText.setOnClickListener(v -> {
                DrawableUtils.setDrawableLeft(womanText,R.mipmap.login_womannew_click,this);
                DrawableUtils.setDrawableLeft(manText,R.mipmap.login_man_icon,this);
            });
            manText.setOnClickListener(v -> {
                DrawableUtils.setDrawableLeft(womanText,R.mipmap.login_womannew_icon, this);
                DrawableUtils.setDrawableLeft(manText,R.mipmap.login_man_click,this);
            });
        }

        getBackText.setOnClickListener(v -> {
            // Both values are read as typed, with no trimming, unlike the password login screen,
            // which trims the phone number.
            String phone = phoneEdit.getText().toString();
            String userName = userNameEdit.getText().toString();
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views must be bound before initListenner and initProtocolText run, because both
        // attach listeners to these fields; called in the other order, they would hit null views.
        ButterKnife.bind(this);
        initListenner();
        initProtocolText();
    }
}
