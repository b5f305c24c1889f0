/*
 * Tests the video certification form, the real-name form and the certification overview. Each test
 * logs in as a seeded phone number whose stored certification state decides what the screen shows.
 * For video certification, videoState 0 shows "under review", 2 shows "failed" together with the
 * form again, and no state shows the plain form. submit() taps the submit button and returns the
 * newest toast. pick() taps a picker tile and then delivers a small cache file to the picture
 * library's static result listener.
 */
package com.ms.xunmi.sessions.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import backend.BackendServer;
import backend.Db;

/** J71 video certification, J72 real-name certification, J73 the certification overview. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private BackendServer server;

    @Before
    public void start() {
        server = TestSupport.backend();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Settling before reading the toast lets an upload-and-submit round trip finish when
     * validation passes.
     */
    private static String submit(CertVideoActivity a) {
        a.findViewById(R.id.tv_authentication).performClick();
        TestSupport.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a picker tile and returns this file as the picked media. */
    private static void pick(CertVideoActivity a, int tile, String name) throws IOException {
        // The tile is tapped before the result is delivered, and the file fills the slot that was
        // tapped. In the test below, picking the front tile moves the error on from the selfie to
        // the video.
        a.findViewById(tile).performClick();
        File f = new File(a.getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        TestSupport.settle();
    }

    @Test
    public void videoCertNeedsASelfieAndAVideo() throws IOException {
        Db.User me = TestSupport.loginAs(server, "13800000005");
        CertVideoActivity a = Robolectric.buildActivity(CertVideoActivity.class).setup().get();
        TestSupport.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_content).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_example).getVisibility());
        // The selfie is checked before the video, so the messages change as each slot is filled.
        assertEquals("请上传自拍照", submit(a));
        pick(a, R.id.ivPicFront, "me.jpg");
        assertEquals("请上传您的自拍小视频", submit(a));
        pick(a, R.id.ivPicVideo, "me.mp4");
        assertEquals("已经提交审核", submit(a));
        // A submission moves the user to state 0, under review.
        assertEquals(0, me.videoState);
        assertTrue(me.videoCert.get("image_url").contains("user/"));
        String video = me.videoCert.get("video_url");
        // Adding 6 to the index of "files/" skips that prefix. For example,
        // ".../files/user/me.mp4" gives the key "user/me.mp4", which must be present in the
        // backend's file store.
        assertTrue(server.db().files.containsKey(video.substring(video.indexOf("files/") + 6)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoCertUnderReviewShowsTheResult() {
        // The state is set before the activity is built so that the screen reads it when it loads.
        TestSupport.loginAs(server, "13800000005").videoState = 0;
        CertVideoActivity a = Robolectric.buildActivity(CertVideoActivity.class).setup().get();
        TestSupport.settle();
        assertEquals(View.GONE, a.findViewById(R.id.main_content).getVisibility());
        assertEquals("审核中", text(a, R.id.result_title));
        assertEquals("审核中,请耐心等待", text(a, R.id.result_text));
    }

    @Test
    public void failedVideoCertShowsWhyAndTheFormAgain() {
        // With state 2 the form and the result panel are both visible, so the user can resubmit.
        TestSupport.loginAs(server, "13800000005").videoState = 2;
        CertVideoActivity a = Robolectric.buildActivity(CertVideoActivity.class).setup().get();
        TestSupport.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_content).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_retult).getVisibility());
        assertEquals("绑定失败", text(a, R.id.result_title));
        assertEquals("认证未通过,请重新提交", text(a, R.id.result_text));
    }

    @Test
    public void realNameCertIsSentForReview() {
        Db.User me = TestSupport.loginAs(server, "13800000008");
        CertRealActivity a = Robolectric.buildActivity(CertRealActivity.class).setup().get();
        // With every field empty, the first message asks for the real name.
        a.findViewById(R.id.tvBtn).performClick();
        TestSupport.settle();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etPhone)).setText("13800000008");
        ((EditText) a.findViewById(R.id.etName)).setText("王大明");
        ((EditText) a.findViewById(R.id.etIdNum)).setText("33010219930214001X");
        a.findViewById(R.id.tvBtn).performClick();
        TestSupport.settle();
        assertEquals("已经提交审核", ShadowToast.getTextOfLatestToast());
        // After submission the real-name state becomes 0, and the entered name is stored in the
        // backend's realCert map.
        assertEquals(0, me.realState);
        assertEquals("王大明", me.realCert.get("name"));
    }

    @Test
    public void overviewShowsBothStatesAndOpensTheMissingOne() {
        // The seeded user 13800000003 is already real-name certified but has no video
        // certification.
        TestSupport.loginAs(server, "13800000003");
        CertActivity a = Robolectric.buildActivity(CertActivity.class).setup().get();
        TestSupport.settle();
        assertEquals(a.getString(R.string.auth_user_auth), text(a, R.id.tvRealStatus));
        assertEquals(a.getString(R.string.auth_to_auth), text(a, R.id.tvVideoStatus));
        a.findViewById(R.id.rlIsReal).performClick();
        // Tapping a row that is already certified starts no screen. Only the missing video row
        // opens its form.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.rlIsVideo).performClick();
        assertEquals(CertVideoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
