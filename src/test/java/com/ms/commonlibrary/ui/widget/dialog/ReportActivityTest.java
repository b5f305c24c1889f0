/*
 * Drives the report screen against the test backend as a seeded user reporting user 10004. The
 * steps are: pick a reason, add media, type a description, optionally tick the block box, and
 * send. Media is fed as LocalMedia objects straight to the picture selector's static result
 * listener, so no gallery is shown. The checks cover the finished screen, the latest toast, and
 * what the backend stored in its reports, its files and the reporter's blacklist. One test also
 * opens the example page and goes back from it.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import backend.BackendServer;
import backend.Db;

/** J58: the report screen with media and an optional block; J59: its example page. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Reset by openReport before each test; server gives direct access to the backend's db for the
     * assertions.
     */
    private BackendServer server;
    private Db.User me;
    private ReportActivity activity;
    private RecyclerView reasons;

    @Before
    public void openReport() {
        server = TestSupport.backend();
        me = TestSupport.loginAs(server, "13800000009");
        // Each test starts without an IM session. reportsWithAnImageAndBlocks logs in again before
        // blocking. aFailedBlockStillSendsTheReport does not, and it expects the block to fail.
        NIMClient.getService(AuthService.class).logout();
        // userId is the reported user; sentReport expects it back stored as the number 10004.
        activity = Robolectric.buildActivity(ReportActivity.class, new Intent().putExtra("userId", "10004")).setup().get();
        reasons = activity.findViewById(R.id.recyclerView);
        // The reasons load from the backend, so the test waits until the list holds the five
        // entries the tests click into.
        TestSupport.settleUntil(() -> reasons.getAdapter().getItemCount() == 5);
    }

    private void chooseAndDescribe() throws Exception {
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView media = activity.findViewById(R.id.recyclerViewPhoto);
        // Clicking position 0 of the empty media grid opens the picker. Its result is then
        // delivered by calling the static listener directly.
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        File f = File.createTempFile("shot", ".jpg");
        Files.write(f.toPath(), new byte[]{9, 9, 9});
        LocalMedia m = new LocalMedia();
        m.setMimeType("image/jpeg");
        m.setPath(f.getPath());
        m.setCompressPath(f.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        // One picked image makes the grid hold two items, so the grid always holds one item more
        // than the images added. settleUntil waits for the upload reply.
        TestSupport.settleUntil(() -> media.getAdapter().getItemCount() == 2);
        ((EditText) activity.findViewById(R.id.etCode)).setText("对方发送了不当图片和文字");
    }

    /**
     * Each picked file gets a distinct one-byte content, so the files on the backend can be told
     * apart. A new test instance starts at 0, so the first pick writes 0, then 1, 2 and so on.
     */
    private int made;

    /** Opens the gallery from the empty grid and picks one new file of each type, each holding its own number. */
    private void pick(String... types) throws Exception {
        RecyclerView media = activity.findViewById(R.id.recyclerViewPhoto);
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<LocalMedia> picked = new ArrayList<>();
        for (String type : types) {
            File f = File.createTempFile("shot", ".img");
            // made++ writes the current value, then increments. In
            // aPickAfterAFailedUploadSendsItsOwnFile, the offline pick writes 0 and the two later
            // picks write 1 and 2.
            Files.write(f.toPath(), new byte[]{(byte) made++});
            LocalMedia m = new LocalMedia();
            m.setMimeType(type);
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            picked.add(m);
        }
        PictureSelectionConfig.listener.onResult(picked);
    }

    private View blockBox() {
        // The block checkbox is the first child of the reportUserAccountLL row. One test clicks
        // the row and the other clicks this child; both must select the box.
        return ((ViewGroup) activity.findViewById(R.id.reportUserAccountLL)).getChildAt(0);
    }

    private Map<String, Object> sentReport() {
        // Finishing and the success toast are checked together. Then the first stored report must
        // carry the reported user, the typed content and an uploaded image path.
        TestSupport.settleUntil(() -> activity.isFinishing());
        assertEquals("已举报", ShadowToast.getTextOfLatestToast());
        Map<String, Object> report = server.db().reports.get(0);
        assertEquals(10004, report.get("userId"));
        assertEquals("对方发送了不当图片和文字", report.get("content"));
        // Only checks that the images field names a path under files/dynamic/, not an exact URL.
        assertTrue(String.valueOf(report.get("images")).contains("files/dynamic/"));
        return report;
    }

    @Test
    public void reportsWithAnImageAndBlocks() throws Exception {
        // Logs the IM client in with the saved token before the block is attempted; the
        // failing-block test leaves this out.
        NIMClient.getService(AuthService.class).login(new LoginInfo("10009", Preferences.getUserToken()));
        ShadowLooper.idleMainLooper();
        chooseAndDescribe();
        activity.findViewById(R.id.reportUserAccountLL).performClick();
        assertTrue(blockBox().isSelected());
        activity.findViewById(R.id.tvReport).performClick();
        sentReport();
        // The block is confirmed on the backend's record of the reporter, not in the UI.
        assertTrue(me.blacklist.contains(10004));
    }

    @Test
    public void aFailedBlockStillSendsTheReport() throws Exception {
        chooseAndDescribe();
        blockBox().performClick();
        activity.findViewById(R.id.tvReport).performClick();
        ShadowLooper.idleMainLooper();
        // The block-failure toast must appear before the screen finishes. sentReport then expects
        // the success toast to replace it, so the report is still sent.
        assertEquals("拉黑失败,请重试", ShadowToast.getTextOfLatestToast());
        sentReport();
        assertTrue(me.blacklist.isEmpty());
    }

    @Test
    public void aPngPickedWithAJpegIsUploadedToo() throws Exception {
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // A JPEG and a PNG arrive in one picker result.
        pick("image/jpeg", "image/png");
        RecyclerView media = activity.findViewById(R.id.recyclerViewPhoto);
        TestSupport.settleUntil(() -> media.getAdapter().getItemCount() == 3);
        assertEquals(3, media.getAdapter().getItemCount());
        // Both files must reach the backend: two stored files, plus the grid's extra item, makes
        // three.
        assertEquals(2, server.db().files.size());
    }

    @Test
    public void aPickAfterAFailedUploadSendsItsOwnFile() throws Exception {
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        ConnectivityManager net = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network the first upload fails. The original NetworkInfo is kept so it
        // can be restored.
        shadowOf(net).setActiveNetworkInfo(null);
        pick("image/jpeg");
        TestSupport.settle();
        shadowOf(net).setActiveNetworkInfo(online);
        pick("image/jpeg", "image/jpeg");
        RecyclerView media = activity.findViewById(R.id.recyclerViewPhoto);
        TestSupport.settleUntil(() -> media.getAdapter().getItemCount() == 3);
        assertEquals(3, media.getAdapter().getItemCount());
        // Each stored file's first byte is its pick number. The offline pick wrote 0 and never
        // arrived, so only 1 and 2 may be stored; this shows the later pick did not resend the
        // failed file.
        assertEquals(Set.of(1, 2), server.db().files.values().stream().map(b -> (int) b[0]).collect(Collectors.toSet()));
    }

    @Test
    public void showsTheExampleAndGoesBack() {
        activity.findViewById(R.id.tvExample).performClick();
        // Robolectric records the started activity without launching it, so the example screen is
        // built from the captured intent.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportExampleActivity.class.getName(), open.getComponent().getClassName());
        ReportExampleActivity example = Robolectric.buildActivity(ReportExampleActivity.class, open).setup().get();
        example.findViewById(R.id.ivBack).performClick();
        assertTrue(example.isFinishing());
    }
}
