/*
 * Turns a JSON message into an in-app action, using the message's "url" field. A real URL opens
 * WebViewActivity, with a title only for the invite URL. An "r_userinfo?uid=" key opens the user
 * screen for that uid. The fixed keys in the switch open ARouter paths or web pages, post EventBus
 * events, or finish the current activity. Keys that match no case do nothing. Any exception is
 * caught and printed, so the caller gets no failure signal.
 */
package com.ms.commonlibrary.ui.widget.webview;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ms.commonlibrary.base.CodeCons;
import com.ms.commonlibrary.network.bean.JumpMainBean;
import com.ms.commonlibrary.network.bean.TokenAccount;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.StrUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WebBeanTypeUtil {
    public static final String home = "r_home";
    public static final String msg_tab = "r_message";
    public static final String with_draw = "r_withdrawal";
    public static final String r_charge = "r_charge";
    public static final String r_cert = "r_cert";
    public static final String r_video_cert = "r_video_cert";
    public static final String r_real_cert = "r_real_cert";
    public static final String r_edit_profile = "r_edit_profile";
    public static final String invited = "invited";
    public static final String web_close = "web_close";
    public static final String r_service = "r_service";
    public static final String r_me_profile = "r_me_profile";
    public static final String login = "login";
    public static final String r_userinfo = "r_userinfo";

    public static void jumpActivity(String jsonStr, Context context) {

        try {
            JSONTokener jsonTokener = new JSONTokener(jsonStr);
            // A top-level array or scalar fails this cast with ClassCastException, which the catch
            // below absorbs.
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

            // A missing "url" throws JSONException, and a non-string value fails the cast; both
            // end in the catch.
            String url = (String) jsonObject.get("url");
            // Web addresses return here, so they never reach the route keys below.
            if (StrUtils.isUrl(url)) {
                if (url.equals(H5RouterUtil.getInviteUrl())) {
                    WebViewActivity.startWebView(context, url, "邀请好友");
                } else {
                    WebViewActivity.startWebView(context, url);
                }
                return;
            }
            // This check runs before the switch because the key carries a query. Example:
            // "r_userinfo?uid=123" becomes "123", then 123. A bare "r_userinfo" is left unchanged,
            // fails parseInt, and is caught.
            if (url.startsWith(r_userinfo)) {
                String indexId = url.replace("r_userinfo?uid=", "");
                ARouter.getInstance().build("/app/UserInfoActivity")
                        .withInt("account", Integer.parseInt(indexId))
                        .navigation();
                return;
            }
            switch (url) {
                case home:
                    // SystemMessageFlag implementers must be Activities, because the event is
                    // posted before the cast to Activity.
                    if (context instanceof SystemMessageFlag || context instanceof WebViewActivity) {
                        // The home key posts JumpMainBean(0) and msg_tab posts 2. Both then close
                        // the current screen.
                        EventBus.getDefault().post(new JumpMainBean(0));
                        ((Activity) context).finish();
                    }
                    break;
                case msg_tab:
                    if (context instanceof SystemMessageFlag || context instanceof WebViewActivity) {
                        EventBus.getDefault().post(new JumpMainBean(2));
                        ((Activity) context).finish();
                    }
                    break;
                case r_charge:
                    ARouter.getInstance().build("/interevent/PayActivity").navigation();
                    break;
                case r_real_cert:
                    ARouter.getInstance().build("/app/CertRealActivity").navigation();
                    break;
                case r_cert:
                    ARouter.getInstance().build("/app/MyAuthorizeActivity").navigation();
                    break;
                case r_video_cert:
                    ARouter.getInstance().build("/app/VideoAuthorizeActivity").navigation();
                    break;
                case r_edit_profile:
                    ARouter.getInstance().build("/app/EditUserInfoActivity").navigation();
                    break;
                case invited:
                    WebViewActivity.startWebView(context, H5RouterUtil.getInviteUrl(), "邀请好友");
                    break;
                case r_service:
                    WebViewActivity.startWebView(context, H5RouterUtil.getHelpCenterUrl(), "帮助中心");
                    break;
                case web_close:
                    // Any other context ignores web_close.
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).finish();
                    }
                    break;
                case r_me_profile:
                    // A stored account that is not numeric throws here and is caught, so no
                    // navigation happens.
                    ARouter.getInstance().build("/app/UserInfoActivity")
                            .withInt("account", Integer.parseInt(Preferences.getUserAccount()))
                            .navigation();
                    break;
                case login:
                    // The login key starts no login screen; it only posts a TokenAccount event
                    // with ACCOUNT_EVER_LOGOUT.
                    EventBus.getDefault().post(new TokenAccount(CodeCons.ACCOUNT_EVER_LOGOUT));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 消息页面类型
     */
    public interface SystemMessageFlag {

    }
}
