package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.SP;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.app.AppContext;
import com.ms.xunmi.sessions.presenters.NicknamePresenter;
import com.ms.xunmi.sessions.mine.ui.contract.NicknameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

/** J02 crash handler, J05 OAID, J09 customer-service chat, J11 the two loggers. */
@RunWith(RobolectricTestRunner.class)
public class PlatformHooksTest {

    @Test
    public void crashHandlerIsInstalledAndPassesANullThrowableToThePreviousHandler() {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        Thread[] seen = new Thread[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = t);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), null);
        assertSame(Thread.currentThread(), seen[0]);
    }

    @Test
    public void oaidFromTheDeviceIsSentWithEveryRequest() {
        String oaid = (String) SP.get("oaid", "");
        assertEquals(36, oaid.length());
        assertFalse(AppContext.sdkReady);
        assertEquals(0, AppContext.sdkErrorCode);

        BackendServer server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000001");
        NicknamePresenter presenter = new NicknamePresenter();
        presenter.attachView(new NicknameView() {
            public void onNicknameUpdated() {
            }

            public android.content.Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            public void onError(String message, int code) {
            }
        });
        presenter.updateNickname("小雨");
        TestSupport.settle();
        assertEquals(oaid, server.seen("me/editProfile/nickName").headers.get("oaid"));
    }

    @Test
    public void customerServiceChatOpensWithTheClientInfo() {
        Application app = RuntimeEnvironment.getApplication();
        Preferences.saveUserAccount("10009");
        Preferences.saveUserGender(GenderEnum.MALE.name());
        ChatLauncher.startChat(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), intent.getComponent().getClassName());
        MQConversationActivity chat = Robolectric.buildActivity(MQConversationActivity.class, intent).setup().get();
        String text = textOf(chat);
        assertTrue(text, text.contains("gender: 男"));
        assertTrue(text, text.contains("comment: 用户ID:10009,渠道:1"));
    }

    @Test
    public void withoutUserInfoTheChatGetsBlankNameAndGender() {
        Application app = RuntimeEnvironment.getApplication();
        ChatLauncher.startChat(app, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        String text = textOf(Robolectric.buildActivity(MQConversationActivity.class, intent).setup().get());
        assertTrue(text, text.contains("gender: \n"));
        assertTrue(text, text.contains("name: \n"));
    }

    @Test
    public void fileLoggerAppendsToTodaysFileInExternalStorage() throws Exception {
        Logger.error("Profile", "加载失败");
        Logger.info("Profile", "重试");
        File file = new File(Environment.getExternalStorageDirectory(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        String log = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(log, log.matches("(?s).*e    Profile    加载失败\\R.*i    Profile    重试\\R"));
    }

    @Test
    public void libraryLoggerPrefixesTheCallersFileAndLine() {
        com.ms.commonlibrary.util.Logger.getLogger().d("hello");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("love_club").get(0);
        assertEquals(Log.DEBUG, item.type);
        assertTrue(item.msg, item.msg.matches("\\[ .+: PlatformHooksTest\\.java:\\d+ \\] - hello"));
    }

    private static String textOf(MQConversationActivity chat) {
        android.view.ViewGroup content = chat.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
