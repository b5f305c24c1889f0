package com.ms.xunmi.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ms.commonlibrary.network.bean.JumpMainBean;
import com.ms.commonlibrary.network.bean.UnreadBean;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.dynamic.DynamicFragment;
import com.ms.xunmi.modules.home.HomeFragment;
import com.ms.xunmi.modules.mine.MineFragment;
import com.ms.xunmi.modules.msg.HomeMsgFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** J04, J28: the logged-in main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openMain() {
        BackendServer server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000009");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        TestSupport.settle();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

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

    @Test
    public void createsTheImAndIncomingCallChannels() {
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                nm.getNotificationChannel(activity.getString(R.string.default_im_notification_id)).getImportance());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                nm.getNotificationChannel(activity.getString(R.string.default_incoming_call_notification_id)).getImportance());
    }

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
}
