/*
 * Robolectric tests drive two photo-gallery screens against a fresh in-process backend that
 * `login()` creates before each test. The first test taps the current page of a profile's banner,
 * builds `CGalleryActivity` from the recorded intent, and checks its page counter, its
 * secure-window flag and that a touch tap finishes it. The second logs in, mirrors the user's
 * backend photos into an album for `MeGalleryActivity`, and deletes them one at a time through the
 * confirmation dialog, checking the backend record after each delete. The third only recreates
 * `MeGalleryActivity` and checks that the counter comes back.
 */
package com.ms.xunmi.sessions.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ms.commonlibrary.network.bean.AlbumModel;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.Db;

/** J52 full-screen photos from a profile; J54 deleting a photo of my album. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Each test gets a new backend here; tests reach its seeded `Db` through the records that
     * `TestSupport.loginAs` returns.
     */
    private BackendServer server;

    @Before
    public void login() {
        server = TestSupport.backend();
    }

    @Test
    public void profilePhotosOpenFullScreenAndATapCloses() {
        TestSupport.loginAs(server, "13800000009");
        // The `account` extra 10001 picks whose profile opens; the test expects that profile's
        // banner to hand two photo URLs to the gallery.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("account", 10001)).setup().get();
        // Lets the profile's loading finish so the banner has pages before one is looked up.
        TestSupport.settle();
        Banner banner = profile.findViewById(R.id.banner);
        // `ViewPager2` keeps its pages in an inner `RecyclerView` at child 0, and the holder at
        // the current item is the visible page that gets clicked.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        // Robolectric only records the started intent and does not launch it, so the gallery is
        // built by hand from the same intent.
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(CGalleryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getStringArrayListExtra(CGalleryActivity.EXTRA_DATA).size());

        CGalleryActivity gallery = Robolectric.buildActivity(CGalleryActivity.class, open).setup().get();
        TestSupport.settle();
        // The counter reads position/total with the first page as 1, so the first of two photos
        // shows "1/2".
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.tv_gallery_count)).getText().toString());
        assertTrue((gallery.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        View photo = ((ViewPager) gallery.findViewById(R.id.vp_gallery)).getChildAt(0);
        // A down and an up at the same point 10 ms apart make a real touch tap, so the photo
        // view's own touch handling runs rather than a `performClick`.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs main-looper callbacks posted up to one second ahead, so tap handling that is posted
        // with a delay has run before finishing is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void deletesAPhotoFromMyAlbum() {
        // `loginAs` returns the live backend record, so the later checks on `me.photos` see the
        // deletions the server makes.
        Db.User me = TestSupport.loginAs(server, "13800000001");
        List<AlbumModel> album = new ArrayList<>();
        // Copies the photos into `AlbumModel`s in backend order; reading index 1 below requires
        // this user to have at least two photos.
        for (Db.Photo p : me.photos) {
            AlbumModel m = new AlbumModel();
            m.id = p.id;
            m.url = p.url;
            album.add(m);
        }
        // Deleting the current (first) photo must leave exactly this second one.
        int secondId = album.get(1).id;
        // The cast selects the `Serializable` overload of `putExtra` for the list.
        MeGalleryActivity gallery = Robolectric.buildActivity(MeGalleryActivity.class, new Intent()
                .putExtra(MeGalleryActivity.EXTRA_DATA, (Serializable) album)).setup().get();
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.tv_gallery_count)).getText().toString());
        gallery.findViewById(R.id.btn_del).performClick();
        assertEquals("确定要删除照片吗?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        // The delete request finishes asynchronously, so the loop keeps settling until the success
        // toast has appeared.
        TestSupport.settleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, me.photos.size());
        assertEquals(secondId, me.photos.get(0).id);
        // Removing one of two photos turns "1/2" into "1/1".
        assertEquals("1/1", ((TextView) gallery.findViewById(R.id.tv_gallery_count)).getText().toString());
        // Deleting the only remaining photo is expected to finish the screen, and `me.photos` ends
        // empty.
        gallery.findViewById(R.id.btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        TestSupport.settleUntil(gallery::isFinishing);
        assertTrue(me.photos.isEmpty());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void myAlbumSurvivesRecreation() {
        // Only the URL is set and the id keeps its default; the test needs only one album entry.
        AlbumModel m = new AlbumModel();
        m.url = "files/album/10001a.jpg";
        ArrayList<AlbumModel> album = new ArrayList<>(Collections.singletonList(m));
        ActivityController<MeGalleryActivity> c = Robolectric.buildActivity(MeGalleryActivity.class,
                new Intent().putExtra(MeGalleryActivity.EXTRA_DATA, album)).setup();
        // `recreate()` destroys and rebuilds the activity from the same intent, so "1/1" shows the
        // album was read again.
        c.recreate();
        assertEquals("1/1", ((TextView) c.get().findViewById(R.id.tv_gallery_count)).getText().toString());
    }
}
