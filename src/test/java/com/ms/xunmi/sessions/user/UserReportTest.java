/*
 * Tests the report form opened for user 10003 while logged in as user 10009. openReport() waits
 * until the five report reasons have loaded. submit() optionally selects a reason by adapter
 * position, types the description, taps report and returns the newest toast, so each validation
 * message can be read in turn. A successful report is stored in the backend's reports list as a
 * map with from, userId, type, content and images.
 */
package com.ms.xunmi.sessions.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.user.activity.UserReportActivity;
import com.nex3z.flowlayout.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import backend.BackendServer;

/** J57: reporting a user, and the report's three checks. */
@RunWith(RobolectricTestRunner.class)
public class UserReportTest {

    private BackendServer server;
    private UserReportActivity activity;
    private RecyclerView reasons;

    @Before
    public void openReport() {
        server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000009");
        activity = Robolectric.buildActivity(UserReportActivity.class, new Intent().putExtra("account", 10003)).setup().get();
        reasons = activity.findViewById(R.id.recyclerView);
        // Waiting for five items guarantees that positions 0 to 4 exist before any test selects
        // one.
        TestSupport.settleUntil(() -> reasons.getAdapter().getItemCount() == 5);
    }

    private String submit(int reason, String text) {
        // Idling the main looper lets the RecyclerView lay out its rows.
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        ShadowLooper.idleMainLooper();
        // A negative position keeps whatever reason is already selected.
        if (reason >= 0) {
            reasons.findViewHolderForAdapterPosition(reason).itemView.performClick();
        }
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        activity.findViewById(R.id.btn_report).performClick();
        // The toast is read straight after the click, so validation messages appear without
        // waiting on the server.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportsWithDescriptionAndImage() throws Exception {
        // Adapter position 0 is stored as report type 1.
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        FlowLayout images = activity.findViewById(R.id.fl_images);
        // Child 0 of the image row is the add tile. After one image is picked the row holds two
        // children, the image and the tile.
        images.getChildAt(0).performClick();
        File f = File.createTempFile("shot", ".jpg");
        Files.write(f.toPath(), new byte[]{5, 5});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        assertEquals(2, images.getChildCount());
        // Submitting waits until the backend holds the uploaded file, so the report can carry its
        // URL.
        TestSupport.settleUntil(() -> server.db().files.size() == 1);
        TestSupport.settle();
        // Passing -1 keeps position 0 selected. The text has exactly 10 characters, which meets
        // the minimum, so the counter reads "10/150字".
        submit(-1, "他一直发骚扰信息给我");
        TestSupport.settleUntil(() -> activity.isFinishing());
        assertEquals("已举报", ShadowToast.getTextOfLatestToast());
        Map<String, Object> report = server.db().reports.get(0);
        assertEquals(10009, report.get("from"));
        assertEquals(10003, report.get("userId"));
        assertEquals(1, report.get("type"));
        assertEquals("他一直发骚扰信息给我", report.get("content"));
        assertTrue(String.valueOf(report.get("images")).contains("files/user/"));
        assertEquals("10/150字", ((TextView) activity.findViewById(R.id.tv_limit_num)).getText().toString());
    }

    @Test
    public void eachCheckHasItsMessage() {
        // The checks run in this order: a reason, a description of at least 10 characters (the
        // 3-character "太吵了" fails), then an image. An empty description does not raise the length
        // message, so the missing image is reported instead.
        assertEquals("请选择举报原因~", submit(-1, ""));
        assertEquals("举报描述不少于10个字~", submit(2, "太吵了"));
        assertEquals("请添加图片~", submit(3, ""));
        // None of the three rejected submissions reaches the server.
        assertTrue(server.db().reports.isEmpty());
    }
}
