/*
 * Opens the customer-service chat screen from a Context, either anonymously or tagged with the
 * signed-in user's details. With user info, one map of name, gender and a comment line is sent to
 * the chat SDK's manager and also set on the intent that starts the screen.
 */
package app.bootstrap;

import android.content.Context;
import android.util.Log;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.MetaDataUtil;

import java.util.HashMap;

public class ChatLauncher {
    /**
     * Shorthand that always sends the user's details.
     */
    public static void startChat(Context context) {
        startChat(context, true);
    }

    public static void startChat(Context context, boolean withUserInfo) {
        // Without user info, name and gender are sent as empty strings and no manager call or
        // comment is made.
        if (!withUserInfo) {
            HashMap<String, String> info = new HashMap<String, String>();
            info.put("name", "");
            info.put("gender", "");
            MQIntentBuilder intent = new MQIntentBuilder(context);
            intent.setClientInfo(info);
            context.startActivity(intent.build());
            return;
        }

        try {
            HashMap<String, String> info = new HashMap<String, String>();
            // isIsMan true gives "男", false gives "女".
            String sex = BaseApp.isIsMan() ? "男" : "女";
            info.put("name", Preferences.getUserNickname());
            info.put("gender", sex);
            // For account 1001 and channel "abc" this yields "用户ID:1001,渠道:abc".
            info.put("comment", "用户ID:" + Preferences.getUserAccount() + ",渠道:" + MetaDataUtil.getChannel (BaseApp.getInstance()));

            // 配置用户信息
            com.meiqia.core.MQManager.getInstance(context).setClientInfo(info, new com.meiqia.core.callback.OnClientInfoCallback() {
                @Override
                public void onFailure(int code, String message) {
                    Log.i("TAG", "int onSuccess: +++++++++ i:" + code + ",+++ s:" + message);
                }

                @Override
                public void onSuccess() {
                    Log.i("TAG", "MQManager onSuccess: +++++++++");
                }
            });

            // 打开客服会话界面
            MQIntentBuilder intent = new MQIntentBuilder(context);
            // The intent carries the same map whatever the manager callback above reports.
            intent.setClientInfo(info);
            context.startActivity(intent.build());
        } catch (Exception e) {
            // Any exception here, such as from reading preferences, is only printed, and no chat
            // screen starts if it comes before startActivity.
            e.printStackTrace();
        }
    }
}
