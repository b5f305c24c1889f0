/*
 * Runs a login screen that first tries carrier one-click verification through SecVerify and
 * otherwise sends the user to SMS-code login (LoginCodeActivity) or password login
 * (LoginActivity). initData checks device support once and, if the welcome dialog was already
 * accepted, starts verification at once; on a first launch that start waits for the dialog's
 * accept button. A token from verification goes, with the inviter id read from the clipboard, to
 * OneKeyLoginPresenter. Its success reaches onSmsBindResult, which logs into NimUIKit, stores
 * account flags in SP and opens MainActivity or RegisterUserInfoActivity. The oneClickPending flag
 * decides whether a page-level verify result also opens SMS login.
 */
package com.ms.xunmi.sessions.register.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.tools.ToastUtils;
import com.mob.secverify.GetTokenCallback;
import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.UiLocationHelper;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.ActivityStack;
import com.ms.commonlibrary.util.ActivityStartUtil;
import com.ms.commonlibrary.util.ClipboardUtil;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.ResourcesUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.xunmi.R;
import com.ms.xunmi.app.AppContext;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.login.contract.SmsBindView;
import com.ms.xunmi.sessions.login.presenter.OneKeyLoginPresenter;
import com.ms.xunmi.ui.widget.ColorClickTextView;
import com.ms.xunmi.ui.widget.WelcomeDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.DemoCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import com.ms.commonlibrary.util.StatusBarUtil;

import app.bootstrap.NotificationSetup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OneClickLoginActivity20 extends AbsBaseActivity<SmsBindView, OneKeyLoginPresenter> implements SmsBindView {


    /**
     * rlOneCLick starts verification on tap, rlOtherPhone and tvLoginByPwd open the SMS and
     * password screens, and tvColorClick shows the clickable protocol text.
     */
    @BindView(R.id.rlOneCLick)
    RelativeLayout rlOneCLick;
    @BindView(R.id.rlOtherPhone)
    RelativeLayout rlOtherPhone;
    @BindView(R.id.tvLoginByPwd)
    TextView tvLoginByPwd;
    @BindView(R.id.tvColorClick)
    ColorClickTextView tvColorClick;


    /**
     * Protocol labels, kept in the order whose index the click listener in initProtocolText
     * receives: 0 is the user agreement, 1 the privacy policy.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Taken just before SecVerify.verify is called, so the page-opened handler can log how long
     * the page took to appear.
     */
    private long verifyStartTime;
    /**
     * Set once in initData from SecVerify.isVerifySupport; while it is false, no path calls
     * startOneClickVerify and a tap goes straight to SMS login.
     */
    private boolean oneClickSupported = false;
    /**
     * True only after the user taps rlOneCLick; the automatic start and onResume clear it. When
     * true, a page-level verify result with a code other than 6119150 or 6119140 opens SMS login.
     */
    private boolean oneClickPending = false;


    private AbortableFuture<LoginInfo> loginFuture;
    /** The authorization page's look, built in initListenner and set again before each verify. */
    private UiSettings uiSettings;

    /**
     * Automatic start used by initData and the welcome dialog. Clearing oneClickPending first
     * means a verify result without a token leaves the user on this screen instead of opening SMS
     * login.
     */
    private void startOneClickLoginIfSupported() {
        if (!oneClickSupported) {
            return;
        }
        oneClickPending = false;
        startOneClickVerify();
    }

    /**
     * 剪切板读取用户邀请码啦
     */
    private void readInviteCodeFromClipboard() {
        // Only a clip that starts with "xm_frompid=" is used. Any other clip leaves
        // AppContext.inviterPid as it was. replace() removes every occurrence of the prefix, so
        // "xm_frompid=123" gives "123".
        String clipboardText = ClipboardUtil.getText();
        Log.i(TAG, "handUserInviteCode 读取成功: +++" + clipboardText);
        if (clipboardText.startsWith("xm_frompid=")) {
            AppContext.inviterPid = clipboardText.replace("xm_frompid=", "");
        }
    }

    /**
     * Does nothing once "one_only_first" is saved as true. Declining pops ActivityStack and
     * finishes this screen; accepting saves the flag, so later launches skip the dialog, and then
     * tries the automatic start.
     */
    private void showWelcomeDialog() {
        if (!shouldShowWelcome()) {
            return;
        }
        WelcomeDialog welcomeDialog = new WelcomeDialog(OneClickLoginActivity20.this);
        welcomeDialog.show();
        welcomeDialog.getTvNoGo().setOnClickListener(v -> {
            welcomeDialog.dismiss();
            ActivityStack.popAll();
            finish();
        });
        welcomeDialog.getTvGo().setOnClickListener(v -> {
            welcomeDialog.dismiss();
            SP.put("one_only_first", true);
            startOneClickLoginIfSupported();
        });
    }

    /**
     * The string resource supplies the full text and the list names its clickable parts; each part
     * opens its web page titled with the same label.
     */
    private void initProtocolText() {
        list.add("《用户协议》");
        list.add("《隐私政策》");
        tvColorClick.setColorClickString(getResources().getString(R.string.login_protocol))
                .setItems(list)
                .build()
                .setOnTextClickListener(position -> {
                    if (position == 0) {
                        WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserAgreementUrl(), list.get(position));
                    }
                    if (position == 1) {
                        WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserPrivateUrl(), list.get(position));
                    }
                });
    }

    private boolean shouldShowWelcome() {
        boolean onlyFirst = (boolean) SP.get("one_only_first", false);
        return !onlyFirst;
    }

    /**
     * Shows the SDK progress dialog and registers page-event handlers that only log. It then
     * applies the adapter, uiSettings and a 3000 ms timeout before calling verify. verify answers
     * through two callbacks: the lambda gets page-level codes and messages, and the
     * GetTokenCallback gets either the token or the failure.
     */
    private void startOneClickVerify() {
        CommonProgressDialog.showProgressDialog(this);

        SecVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {

            @Override
            public void initCallback(OAuthPageEventResultCallback callback) {
                /**  授权页面加载完成回调  */
                callback.pageOpenCallback(new PageOpenedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " pageOpened");
                        // Elapsed time since the verify call: started at 1000 ms and opened at
                        // 1450 ms logs 450.
                        Log.e(TAG, System.currentTimeMillis() - verifyStartTime + "ms is the time pageOpen take ");
                    }
                });
                /**  授权页面点击登录按钮回调  */
                callback.loginBtnClickedCallback(new LoginBtnClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " loginBtnClicked");
                    }
                });
                /** 协议页面关闭回调 */
                callback.agreementPageClosedCallback(new AgreementPageClosedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " agreementPageClosed");
                    }
                });

                /** 协议页面打开回调  */
                callback.agreementPageOpenedCallback(new AgreementClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " agreementPageOpened");
                    }
                });
                /** 自定义协议1点击回调  */
                callback.cusAgreement1ClickedCallback(new CusAgreement1ClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " cusAgreement1ClickedCallback");
                    }
                });
                /** 自定义协议2点击回调  */
                callback.cusAgreement2ClickedCallback(new CusAgreement2ClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " cusAgreement2ClickedCallback");
                    }
                });
                /** 协议勾选框状态变化回调  */
                callback.checkboxStatusChangedCallback(new CheckboxStatusChangedCallback() {
                    @Override
                    public void handle(boolean checked) {
                        Log.i(TAG, System.currentTimeMillis() + " current status is " + checked);
                    }
                });
                /** 授权集合页面关闭回调   */
                callback.pageCloseCallback(new PageClosedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, System.currentTimeMillis() + " pageClosed");
                        //授权页面上每个元素的坐标和宽高主要在这里获取
                        HashMap<String, List<Integer>> viewLocations = UiLocationHelper.getInstance().getViewLocations();
                        // No locations ends the handler; lists that are null or empty are skipped,
                        // and each number in the rest is logged on its own line.
                        if (viewLocations == null) {
                            return;
                        }
                        //value 为 List<Integer> 对象，获取到的控件坐标和宽高，请按[x,y,w,h]的顺序去取用
                        for (String key : viewLocations.keySet()) {
                            List<Integer> value = viewLocations.get(key);
                            if (value != null && value.size() > 0) {
                                for (int xywh : value) {
                                    Log.i(TAG, xywh + " xywh");
                                }
                            }
                        }
                    }
                });

            }
        });

        verifyStartTime = System.currentTimeMillis();
        SecVerify.setAdapterClass(OAuthPageAdapter.class);
        SecVerify.setUiSettings(uiSettings);
        //修改超时时间（单位ms）
        SecVerify.setTimeOut(3000);
        // Every code hides the activity's loading and the SDK progress dialog, because the second
        // dismiss runs unconditionally. Then 6119150 stops here, 6119140 does nothing more, and
        // any other code opens SMS login only if the user tapped. Example: after a tap, code
        // 6119150 leaves the user here, while a code other than 6119140 opens LoginCodeActivity;
        // after an automatic start, no code opens it.
        SecVerify.verify((int code, String msg) -> {
            Log.d("SecVerifyActivity", "授权页面相关回调及错误码     :" + code + "   " + msg);
            hideLoading();
            if (code != 6119140) {
                CommonProgressDialog.dismissProgressDialog();
            }

            CommonProgressDialog.dismissProgressDialog();

            if (code == 6119150) {
                return;
            }

            if (code != 6119140 && oneClickPending) {
                startActivity(new Intent(OneClickLoginActivity20.this, LoginCodeActivity.class));
            }
        }, new GetTokenCallback() {
            //验证失败：关闭进度框并进入短信登录
            @Override
            public void onFailure(VerifyException e) {
                CommonProgressDialog.dismissProgressDialog();
                //获取原始异常
                Throwable throwable = e.getCause();
                // The cause's message is only logged; it stays the empty string when the exception
                // has no cause.
                String message = "";
                if (throwable != null) {
                    message = throwable.getMessage();
                }
                Log.d("SecVerifyActivity", "处理失败的结果" + message);
                hideLoading();
                // Unlike the page-level callback, a failed verify opens SMS login whether or not
                // the user tapped.
                startActivity(new Intent(OneClickLoginActivity20.this, LoginCodeActivity.class));
            }

            //验证成功：token、opToken和运营商类型交给服务端校验
            @Override
            public void onComplete(VerifyResult data) {
                // The clipboard is read again here so the inviter id sent with the token reflects
                // the clipboard at success time, also on the automatic path where no tap read it.
                readInviteCodeFromClipboard();
                Log.d("SecVerifyActivity", "operator: " + data.getOperator());
                // Loading stays up until the login callbacks in onSmsBindResult, or onError, hide
                // it.
                showLoading();
                getPresenter().oneKeyLogin(data.getToken(), data.getOpToken(), data.getOperator(), AppContext.inviterPid);
            }
        });
    }


    /**
     * Builds the authorization-page settings once, then wires the three clickable areas. It must
     * run before any verify, since startOneClickVerify passes uiSettings to SecVerify; initData
     * calls it ahead of the automatic start.
     */
    private void initListenner() {
        uiSettings = new UiSettings.Builder()
                //设置页面切换动画
                .setTranslateAnim(true)
                //是否设置沉浸式主题
                .setImmersiveTheme(true)
                //设置授权页面一键登录按钮的高度
                .setLoginBtnHeight(50)
                //设置授权页面一键登录按钮自定义背景
                .setLoginBtnImgId(ResourcesUtil.getDrawable(R.drawable.code_login_bg))
                //设置自定义协议1的名称
                .setCusAgreementNameId1("用户协议")
                //设置自定义协议1的地址
                .setCusAgreementUrl1(H5RouterUtil.getUserAgreementUrl())
                //设置自定义协议2的名称
                .setCusAgreementNameId2("隐私政策")
                //设置自定义协议2的地址
                .setCusAgreementUrl2(H5RouterUtil.getUserPrivateUrl())
                //沉浸式状态栏时，设置状态栏文字颜色
                .setImmersiveStatusTextColorBlack(true)
                .build();
        SecVerify.setUiSettings(uiSettings);


        rlOtherPhone.setOnClickListener(view -> {
            //从一键登录切换到短信登录
            startActivity(new Intent(OneClickLoginActivity20.this, LoginCodeActivity.class));
        });


        tvLoginByPwd.setOnClickListener(view -> {
            startActivity(new Intent(OneClickLoginActivity20.this, LoginActivity.class));
        });
        // A tap reads the clipboard and marks oneClickPending. On an unsupported device it goes
        // straight to SMS login without calling SecVerify.
        rlOneCLick.setOnClickListener(view -> {
            readInviteCodeFromClipboard();
            oneClickPending = true;
            if (!oneClickSupported) {
                hideLoading();
                startActivity(new Intent(OneClickLoginActivity20.this, LoginCodeActivity.class));
                return;
            }

            startOneClickVerify();
        });
        Log.i(TAG, "initListenner: ++++" + AppContext.inviterPid);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_one_click_login;
    }

    @Override
    protected OneKeyLoginPresenter createPresenter() {
        return new OneKeyLoginPresenter();
    }

    /**
     * Called by the presenter after the server accepts the one-click token. The bean's id and
     * token become the NimUIKit account and token, and every outcome of that login hides loading.
     */
    @Override
    public void onSmsBindResult(SmsLoginBean bean) {
        //登录云信
        LoginInfo info = new LoginInfo("" + bean.getId(), bean.getToken() + "", null, 0);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        loginFuture = null;
                        hideLoading();
                        DemoCache.saveUserInfoAndAccount(param.getAccount(), param.getToken());
                        NotificationSetup.setupNotifications();
                        Preferences.saveUserGender(bean.getGender()); // 保存自己的性别
                        SP.put("phone", bean.getPhone() + "");
                        // Inverted flag: getNoPassword true stores have_set_pwd false.
                        SP.put("have_set_pwd", !bean.getNoPassword());
                        SP.put("shareUrl", bean.getShareUrl());
                        // 是否设置个人信息
                        if (bean.getRegisterFinish()) {
                            // first_info mirrors getRegisterFinish: true goes to MainActivity, and
                            // false goes to RegisterUserInfoActivity. This screen finishes in both
                            // cases.
                            SP.put("first_info", true);
                            ActivityStartUtil.startMain(OneClickLoginActivity20.this, MainActivity.class);
                        } else {
                            SP.put("first_info", false);
                            // GenderEnum.valueOf needs getFace to be an exact constant name and
                            // throws IllegalArgumentException otherwise.
                            RegisterUserInfoActivity.start(OneClickLoginActivity20.this, GenderEnum.valueOf(bean.getFace()));
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure and exception end loading with a message; the user stays here.
                        hideLoading();
                        ToastUtils.s(getContext(), "登录失败,请重试");
                        loginFuture = null;
                    }

                    @Override
                    public void onException(Throwable exception) {
                        hideLoading();
                        ToastUtils.s(getContext(), "登录失败,请重试");
                        loginFuture = null;
                    }
                };

        NimUIKit.login(info, callback);
    }


    //=====================================生命周期===============================================
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: initListenner builds uiSettings before the automatic start can call
        // verify, and support is read before that start checks it. The welcome dialog is shown
        // earlier, but its accept handler runs on a later tap, after oneClickSupported is set.
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        StatusBarUtil.setStatusBarMode(this, true, true);
        showWelcomeDialog();
        initProtocolText();
        initListenner();
        oneClickSupported = SecVerify.isVerifySupport();
        // On a first launch the dialog's accept button makes this start instead.
        if (!shouldShowWelcome()) {
            startOneClickLoginIfSupported();
        }
    }

    @Override
    public void onError(String error, int code) {
        hideLoading();
        ToastUtils.s(getContext(), "" + error);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen cancels a pending tap, so a later page-level verify result
        // opens SMS login only after a new tap.
        oneClickPending = false;
    }
}
