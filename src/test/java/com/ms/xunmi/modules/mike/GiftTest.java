/*
 * Drives a signed-in audio call screen through a fake backend and checks its gift picker: the
 * picker service lookup, the gift and backpack pages, the coin balance, the send quantity, paying
 * for and delivering a gift, and the recharge link. Each test starts with the picker already open
 * from the setup method. Results are read both from the picker's views and from the backend's user
 * records. TestSupport.settle follows each action so the queued work it starts has run before
 * anything is asserted.
 */
package com.ms.xunmi.modules.mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.ms.commonlibrary.modules.gifts.router.GiftDialogService;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.gift.dialog.GiftDialogFragment;
import app.service.locator.ServiceLocator;

import backend.BackendServer;

import io.agora.openduo.network.models.UserModel;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** J08, J82, J83, J85: the gift picker of a call from 10009 (1000 coins, 5 roses in the bag) to 10001. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    BackendServer server;
    ActivityController<MainActivity> main;
    ActivityController<AudioChatActivity> call;
    AudioChatActivity screen;
    /**
     * Found by its fragment tag after the gift button is clicked, and every test reads the
     * picker's views through it.
     */
    DialogFragment picker;

    @Before
    public void callWithThePickerOpen() {
        server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000009");
        // The NIM login reads its token from Preferences, so it has to follow TestSupport.loginAs.
        NIMClient.getService(AuthService.class).login(new LoginInfo("10009", Preferences.getUserToken()));
        Application app = RuntimeEnvironment.getApplication();
        // Both the main screen and the call screen are live during each test, and closeScreens
        // tears both down.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        // The extras name the channel, peer 10001 with role 0, the audio channel type and a user
        // model that supplies the peer's display name.
        Intent intent = new Intent(app, AudioChatActivity.class).putExtra("key-calling-channel", "audio_10009_10001_7")
                .putExtra("key-calling-peer", "10001").putExtra("key-calling-role", 0)
                .putExtra("key-calling-peer-channel-type", ChannelType.AUDIO.getValue())
                .putExtra("key-calling-peer-user-model", new UserModel("10001", "小雨", null));
        call = Robolectric.buildActivity(AudioChatActivity.class, intent).setup();
        screen = call.get();
        TestSupport.settle();
        screen.findViewById(R.id.iv_send_gift).performClick();
        TestSupport.settle();
        // The settle before this lookup lets the click's fragment transaction run, so the picker
        // can be found under this tag.
        picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("layout_view_dialog_gift");
    }

    /** Both screens leave EventBus, as they do when destroyed. */
    @After
    public void closeScreens() {
        call.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The grid item (icon, name, price) showing this gift name on the given tab's page. */
    View gift(String name, int tab) {
        picker.requireView().findViewById(tab).performClick();
        TestSupport.settle();
        View label = TestSupport.withText(picker.requireView(), name);
        // The gift name doubles as the failure message, so a missing gift is named in the
        // assertion error.
        assertNotNull(name, label);
        // Returning the parent lets callers click the whole cell rather than only its label.
        return (View) label.getParent();
    }

    String cash() {
        return ((TextView) picker.requireView().findViewById(R.id.tvCash)).getText().toString();
    }

    @Test
    public void j08_theGiftServiceIsLookedUpOnceAndGivesAGiftPicker() {
        GiftDialogService service = ServiceLocator.getService(GiftDialogService.class);
        // A second lookup must give the same instance, and a type with no registered service must
        // give null.
        assertSame(service, ServiceLocator.getService(GiftDialogService.class));
        assertTrue(service.giftDialog() instanceof GiftDialogFragment);
        assertNull(ServiceLocator.getService(Runnable.class));
    }

    @Test
    public void j82_thePickerShowsGiftsBackpackAndBalance() {
        assertTrue(picker instanceof GiftDialogFragment);
        assertTrue(picker.getDialog().isShowing());
        assertEquals("1000", cash());
        assertNotNull(gift("跑车", R.id.llGifttt));
        picker.requireView().findViewById(R.id.llBackPack).performClick();
        // Page 1 of the pager is the backpack, which must list the roses owned but not the gift
        // sold on the gifts page.
        View backpack = ((ViewGroup) picker.requireView().findViewById(R.id.viewPagerGift)).getChildAt(1);
        assertNotNull(TestSupport.withText(backpack, "玫瑰"));
        assertNull(TestSupport.withText(backpack, "跑车"));
    }

    @Test
    public void j83_aChosenQuantityIsShownAndSent() {
        picker.requireView().findViewById(R.id.llSendNum).performClick();
        // The quantity menu is a PopupWindow, taken as the latest one Robolectric recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((View) TestSupport.withText(popup.getContentView(), "10").getParent()).performClick();
        TestSupport.settle();
        assertEquals("10", ((TextView) picker.requireView().findViewById(R.id.tvNums)).getText().toString());

        gift("棒棒糖", R.id.llGifttt).performClick();
        TestSupport.settle();
        // This gift costs 20 coins in the next test, so sending 10 takes 10 × 20 = 200 from 1000,
        // leaving 800.
        assertEquals(800, server.db().users.get(10009).cash);
    }

    @Test
    public void j85_aSentGiftIsPaidDeliveredAndTheBalanceUpdated() {
        gift("棒棒糖", R.id.llGifttt).performClick();
        TestSupport.settle();
        // Price 20: the sender drops from 1000 to 980, the receiver's gift total reaches 20, and
        // the picker's balance text follows the backend.
        assertEquals(980, server.db().users.get(10009).cash);
        assertEquals(20, server.db().users.get(10001).gift);
        assertEquals("980", cash());
        List<IMMessage> chat = TestSupport.chat("10001");
        // The delivered gift is the last message in the chat with 10001, checked by subtype 100
        // and its text.
        IMMessage sent = chat.get(chat.size() - 1);
        assertEquals(100, sent.getSubtype());
        assertEquals("送礼物", sent.getContent());
    }

    @Test
    public void j82_thePickerShownAgainHasJustItsTwoPages() {
        picker.dismiss();
        TestSupport.settle();
        picker.show(screen.getSupportFragmentManager(), "layout_view_dialog_gift");
        TestSupport.settle();
        // Dismissing and showing the same fragment again must still yield exactly two pages.
        assertEquals(2, ((ViewPager) picker.requireView().findViewById(R.id.viewPagerGift)).getAdapter().getCount());
        assertNotNull(gift("跑车", R.id.llGifttt));
    }

    @Test
    public void j84_rechargeOpensThePayScreen() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        picker.requireView().findViewById(R.id.tvGiftCharge).performClick();
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ms.xunmi.sessions.pay.PayActivity", pay.getComponent().getClassName());
        assertTrue((pay.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
