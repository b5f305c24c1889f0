/*
 * Exercises app-wide hooks under Robolectric. One is the crash handler, which wraps the previous
 * default uncaught-exception handler. Another is the customer-service chat launcher, together with
 * the client info it attaches. The last two are loggers: one appends to dated files in external
 * storage, the other writes to Logcat with a prefix naming the caller. The crash tests install a
 * recording handler before calling init, so init captures the recorder as the handler it forwards
 * to.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.preference.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** J02 crash handler, J09 customer-service chat, J11 the two loggers. */
@RunWith(RobolectricTestRunner.class)
public class PlatformHooksTest {

    @Test
    public void crashHandlerIsInstalledAndPassesANullThrowableToThePreviousHandler() {
        // Before any init in this test, application startup has already installed the crash
        // handler as the JVM default.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        Thread[] seen = new Thread[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = t);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        // A null throwable still reaches the previous handler; the recorder notes the thread
        // because there is no exception to keep.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), null);
        assertSame(Thread.currentThread(), seen[0]);
    }

    /** A real crash leaves its stack trace in the log and reaches the previous handler; exit is held back for the test. */
    @Test
    public void aCrashIsRecordedAndHandedToThePreviousHandler() {
        Throwable crash = new IllegalStateException("boom");
        Throwable[] seen = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        // This security manager allows everything except exit, so any System.exit becomes a
        // SecurityException instead of stopping the JVM; the finally block removes it whatever
        // happens.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission perm) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
        } finally {
            System.setSecurityManager(null);
        }
        assertSame(crash, seen[0]);
        // The first CrashHandler log entry must contain the exception class and message, which is
        // how a printed stack trace begins.
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").get(0).msg.contains("IllegalStateException: boom"));
    }

    @Test
    public void customerServiceChatOpensWithTheClientInfo() {
        Application app = RuntimeEnvironment.getApplication();
        Preferences.saveUserAccount("10009");
        // Gender is saved as the enum name, and the chat receives its Chinese label, so MALE
        // arrives as 男 (male).
        Preferences.saveUserGender(GenderEnum.MALE.name());
        ChatLauncher.startChat(app);
        Map<String, String> info = clientInfo(app);
        assertEquals("男", info.get("gender"));
        // The comment field joins the user id with a channel value of 1.
        assertEquals("用户ID:10009,渠道:1", info.get("comment"));
    }

    @Test
    public void withoutUserInfoTheChatGetsBlankNameAndGender() {
        Application app = RuntimeEnvironment.getApplication();
        // Passing false starts the chat without user info, so name and gender go out as empty
        // strings and the map holds exactly those two keys.
        ChatLauncher.startChat(app, false);
        assertEquals(Map.of("name", "", "gender", ""), clientInfo(app));
    }

    @Test
    public void fileLoggerAppendsToTodaysFileInExternalStorage() throws Exception {
        Logger.error("Profile", "加载失败");
        Logger.info("Profile", "重试");
        // The log file is named by the current date in yyyy-MM-dd plus .log, in the root of
        // external storage.
        File file = new File(Environment.getExternalStorageDirectory(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        String log = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // Each line is a level letter, the tag and the message, separated by four spaces. The
        // regex allows earlier content but requires the info line to come last and end in a line
        // break, which shows the two calls were appended in order.
        assertTrue(log, log.matches("(?s).*e    Profile    加载失败\\R.*i    Profile    重试\\R"));
    }

    @Test
    public void libraryLoggerPrefixesTheCallersFileAndLine() {
        com.ms.commonlibrary.util.Logger.getLogger().d("hello");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("love_club").get(0);
        assertEquals(Log.DEBUG, item.type);
        // The message must read like [ something: PlatformHooksTest.java:<line> ] - hello, so the
        // prefix names this calling file and not the logger's own file.
        assertTrue(item.msg, item.msg.matches("\\[ .+: PlatformHooksTest\\.java:\\d+ \\] - hello"));
    }

    /** The client info the app handed to the customer-service chat screen it opened. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> clientInfo(Application app) {
        // Takes the next activity the application started, which must be the chat conversation
        // screen, and reads the client-info map from its extra; this also removes that intent from
        // the queue.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), intent.getComponent().getClassName());
        return (Map<String, String>) intent.getSerializableExtra(MQConversationActivity.CLIENT_INFO);
    }
}
