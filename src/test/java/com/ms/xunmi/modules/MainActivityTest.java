/*
 * Robolectric tests drive MainActivity while a test account is logged in against the backend from
 * TestSupport.backend(); openMain builds a fresh activity for every test and close tears it down.
 * Each test acts in one of three ways: clicking views, posting EventBus events the activity
 * subscribes to, or changing the backend's data and then pausing and resuming the activity. It
 * then checks which tab fragment is shown, the unread badge, dialogs, toasts or the Intent
 * returned by TestSupport.nextScreen. shownTab finds the four tab fragments by their tags and
 * checks that no more than one of them is visible.
 */
package com.ms.xunmi.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ms.commonlibrary.base.CodeCons;
import com.ms.commonlibrary.network.bean.AudioVideoEvent;
import com.ms.commonlibrary.network.bean.FreeVideoBean;
import com.ms.commonlibrary.network.bean.JumpMainBean;
import com.ms.commonlibrary.network.bean.M2G;
import com.ms.commonlibrary.network.bean.RecentViewBean;
import com.ms.commonlibrary.network.bean.RtcBalanceBean;
import com.ms.commonlibrary.network.bean.TokenAccount;
import com.ms.commonlibrary.network.bean.event.DialogEvent;
import com.ms.xunmi.sessions.user.activity.CertRealActivity;
import com.ms.xunmi.sessions.user.activity.CertVideoActivity;
import com.ms.commonlibrary.network.bean.UnreadBean;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.dynamic.DynamicFragment;
import com.ms.xunmi.modules.home.HomeFragment;
import com.ms.xunmi.modules.mine.MineFragment;
import com.ms.xunmi.modules.msg.HomeMsgFragment;
import com.ms.xunmi.sessions.pay.PayActivity;
import com.ms.xunmi.sessions.register.activity.LoginMainActivity;
import com.ms.xunmi.sessions.user.activity.SystemMessageActivity;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.dialog.CertDialogActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import android.app.Dialog;

import com.ms.xunmi.modules.mike.VideoChatActivity;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J04, J28: the logged-in main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Backend shared with TestSupport; tests change its db() before a pause/resume so the
     * activity's next requests see the new data.
     */
    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Filled by onM2G; only eventsAreRelayed registers this test as a subscriber, so it stays null
     * in every other test.
     */
    private M2G relayed;

    @Before
    public void openMain() {
        // Logging in comes before the activity is built, so its create, start and resume already
        // run as this account.
        server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000009");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        TestSupport.settle();
    }

    @After
    public void close() {
        // Pending work is settled while the activity is still alive, then the pause/stop/destroy
        // chain follows the order Android uses to shut an activity down.
        TestSupport.settle();
        controller.pause().stop().destroy();
    }

    /**
     * Looks up each tab fragment by its tag; a missing tag would throw on isHidden, a second
     * visible fragment fails the assertEquals(null, shown), and null is returned when all four are
     * hidden.
     */
    private Class<?> shownTab() {
        Class<?> shown = null;
        for (String tag : new String[]{"homeFragment", "storyFragment", "msgFragment", "mineFragment"}) {
            androidx.fragment.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (!f.isHidden()) {
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /**
     * The IM channel must have default importance and the incoming-call channel high importance;
     * both channel ids come from string resources.
     */
    @Test
    public void createsTheImAndIncomingCallChannels() {
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                nm.getNotificationChannel(activity.getString(R.string.default_im_notification_id)).getImportance());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                nm.getNotificationChannel(activity.getString(R.string.default_incoming_call_notification_id)).getImportance());
    }

    /**
     * The tag order home, story, msg, mine matches the JumpMainBean index: 3 selects MineFragment
     * and 1 selects DynamicFragment, the fragment behind the storyFragment tag. A tab click also
     * moves the selected state from iv_home to iv_msg.
     */
    @Test
    public void tabsSwitchTheShownPage() {
        assertEquals(HomeFragment.class, shownTab());
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_home)).getText().toString());
        activity.findViewById(R.id.rl_msg).performClick();
        TestSupport.settle();
        assertEquals(HomeMsgFragment.class, shownTab());
        assertTrue(activity.findViewById(R.id.iv_msg).isSelected());
        assertFalse(activity.findViewById(R.id.iv_home).isSelected());
        EventBus.getDefault().post(new JumpMainBean(3));
        TestSupport.settle();
        assertEquals(MineFragment.class, shownTab());
        EventBus.getDefault().post(new JumpMainBean(1));
        TestSupport.settle();
        assertEquals(DynamicFragment.class, shownTab());
    }

    /**
     * The dynamic tab lives under the storyFragment tag; its root view must be a ViewGroup whose
     * second child is the TextView holding the placeholder text.
     */
    @Test
    public void theDynamicTabShowsItsPlaceholderPage() {
        activity.findViewById(R.id.ll_store).performClick();
        TestSupport.settle();
        View page = activity.getSupportFragmentManager().findFragmentByTag("storyFragment").getView();
        assertTrue(page.isShown());
        assertEquals("暂无动态", ((TextView) ((android.view.ViewGroup) page).getChildAt(1)).getText().toString());
        assertTrue(activity.findViewById(R.id.iv_store).isSelected());
    }

    /**
     * No settle runs between a post and its check, so the badge must update while the event is
     * being posted. 98 is shown as is, 99 already shows as 99+, and 0 hides the whole frame.
     */
    @Test
    public void theBadgeShowsNinetyNinePlusFromNinetyNine() {
        View frame = activity.findViewById(R.id.tvUnReadFrame);
        TextView badge = activity.findViewById(R.id.tvUnRead);
        EventBus.getDefault().post(new UnreadBean(98));
        assertEquals("98", badge.getText().toString());
        EventBus.getDefault().post(new UnreadBean(99));
        assertEquals("99+", badge.getText().toString());
        assertEquals(View.VISIBLE, frame.getVisibility());
        EventBus.getDefault().post(new UnreadBean(0));
        assertEquals(View.GONE, frame.getVisibility());
    }

    /**
     * A separate activity is built for each message, with the message in the notification extra.
     * The service account's message must open SystemMessageActivity; any other sender opens
     * P2PMessageActivity with that sender's account. In both cases the home tab stays visible
     * underneath. Each extra controller is destroyed inside the loop, while the one from openMain
     * is left for close.
     */
    @Test
    public void aNotificationOpensTheSystemMessagesOrTheChat() {
        IMMessage fromService = new IMMessage(CodeCons.SERVICE_MESSAGE_ID, SessionTypeEnum.P2P, CodeCons.SERVICE_MESSAGE_ID, "hi", null, 0);
        IMMessage fromPeer = new IMMessage("10001", SessionTypeEnum.P2P, "10001", "hi", null, 0);
        for (IMMessage message : new IMMessage[]{fromService, fromPeer}) {
            Intent intent = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
            TestSupport.settle();
            Intent opened = TestSupport.nextScreen(c.get());
            androidx.fragment.app.Fragment home = c.get().getSupportFragmentManager().findFragmentByTag("homeFragment");
            assertTrue(home != null && home.isVisible());
            if (message == fromService) {
                assertEquals(SystemMessageActivity.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(P2PMessageActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals("10001", opened.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
            }
            c.pause().stop().destroy();
        }
    }

    /**
     * Raising the seeded version record to versionCode 2 and resuming makes the activity check
     * again; the dialog title carries the V2 from that record and the message comes from the same
     * seed.
     */
    @Test
    public void aNewerVersionOnTheServerShowsTheUpdatePrompt() {
        server.db().seed.getAsJsonObject("version").addProperty("versionCode", 2);
        controller.pause().resume();
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 V2", shadowOf((android.app.AlertDialog) dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf((android.app.AlertDialog) dialog).getMessage().toString());
    }

    /**
     * With every token removed from the backend, the request made on resume is rejected. The
     * expected result is the expiry toast, a stored token reset to the empty string, and the login
     * screen as the next started activity.
     */
    @Test
    public void anExpiredTokenLogsOutToTheLoginScreen() {
        server.db().tokens.clear();
        controller.pause().resume();
        TestSupport.settle();
        assertEquals("登录已过期,请重新登录~", ShadowToast.getTextOfLatestToast());
        assertEquals("", Preferences.getUserToken());
        assertEquals(LoginMainActivity.class.getName(), TestSupport.nextScreen(activity).getComponent().getClassName());
    }

    /**
     * The two account-state codes from CodeCons each produce their own toast, and each is checked
     * straight after its post.
     */
    @Test
    public void aBannedOrFrozenAccountGetsItsOwnToast() {
        EventBus.getDefault().post(new TokenAccount(CodeCons.ACCOUNT_EVER_HAVE));
        assertEquals("您的账号有违规行为，已被封号", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new TokenAccount(CodeCons.ACCOUNT_EVER_HAVE_ED));
        assertEquals("您的账号存在异常,已被冻结", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallWithoutBalanceOffersARecharge() {
        // With zero cash, the same video-call event that aCallEventOpensTheVideoCallScreen uses
        // shows the recharge dialog instead; tvRight must both dismiss the dialog and open
        // PayActivity.
        server.db().byPhone("13800000009").cash = 0;
        EventBus.getDefault().post(new AudioVideoEvent(10001, AudioVideoEvent.AudioVideoEnum.VIDEO));
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前余额不足,是否去充值~", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvRight).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(PayActivity.class.getName(), TestSupport.nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void eachCertificationCodeHasItsPromptAndOtherCodesAToast() {
        // Each row holds the code, the expected dialog text and the screen tvRight opens. The
        // event's own message, "x", is not what the dialog shows, so for these two codes the
        // prompt text comes from the code alone.
        String[][] cases = {{"44001", "请先进行实名认证哦~", CertRealActivity.class.getName()},
                {"44000", "请先进行视频认证哦~", CertVideoActivity.class.getName()}};
        for (String[] c : cases) {
            EventBus.getDefault().post(new DialogEvent(Integer.parseInt(c[0]), "x"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(c[1], ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
            dialog.findViewById(R.id.tvRight).performClick();
            assertEquals(c[2], TestSupport.nextScreen(activity).getComponent().getClassName());
        }
        // Any other code, such as 400, shows the event's message as a toast instead of a dialog.
        EventBus.getDefault().post(new DialogEvent(400, "对方设置了不接收视频通话"));
        assertEquals("对方设置了不接收视频通话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCallOpensTheCertificationPromptASecondLater() {
        // Nothing may start right away; only after the main looper is advanced by one second does
        // CertDialogActivity open, with the type extra set to 2.
        EventBus.getDefault().post(new RtcBalanceBean(44001, "请先进行实名认证哦~"));
        assertEquals(null, TestSupport.nextScreen(activity));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent opened = TestSupport.nextScreen(activity);
        assertEquals(CertDialogActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("type", 0));
    }

    /**
     * Captures the M2G the activity posts in answer to a FreeVideoBean.
     */
    @Subscribe
    public void onM2G(M2G m2g) {
        relayed = m2g;
    }

    @Test
    public void eventsAreRelayed() {
        // The subscription covers only the FreeVideoBean post, so relayed holds the M2G sent in
        // reply and its isFreeVideoEnter and giftId must equal the values just set.
        EventBus.getDefault().register(this);
        FreeVideoBean free = new FreeVideoBean();
        free.isFreeVideoEnter = true;
        free.giftId = "7";
        EventBus.getDefault().post(free);
        EventBus.getDefault().unregister(this);
        assertTrue(relayed.isFreeVideoEnter);
        assertEquals("7", relayed.giftId);
        // The RecentViewBean carries userId as the string "10002", while the profile screen
        // receives it as the int extra account, 10002.
        RecentViewBean view = new RecentViewBean();
        view.userId = "10002";
        EventBus.getDefault().post(view);
        Intent opened = TestSupport.nextScreen(activity);
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(10002, opened.getIntExtra("account", 0));
    }

    /**
     * With the account's seeded balance, a video-call event opens VideoChatActivity, and the peer
     * id is passed as a string extra.
     */
    @Test
    public void aCallEventOpensTheVideoCallScreen() {
        EventBus.getDefault().post(new AudioVideoEvent(10001, AudioVideoEvent.AudioVideoEnum.VIDEO));
        TestSupport.settle();
        Intent opened = TestSupport.nextScreen(activity);
        assertEquals(VideoChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10001", opened.getStringExtra("key-calling-peer"));
    }
}
