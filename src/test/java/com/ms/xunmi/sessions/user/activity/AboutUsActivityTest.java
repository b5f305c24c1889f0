package com.ms.xunmi.sessions.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** J60's about row: the version and the update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheVersionAndOffersANewerOne() {
        BackendServer server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000001");
        server.db().seed.getAsJsonObject("version").addProperty("versionCode", 3);
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V 1.0.0", ((TextView) a.findViewById(R.id.tvVersion)).getText().toString());
        a.findViewById(R.id.rlUpdate).performClick();
        TestSupport.settle();
        assertEquals("发现新版本 V1.0.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
