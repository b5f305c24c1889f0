/*
 * Hosts the mine tab fragment in a bare FragmentActivity against a fake backend signed in as one
 * user, then checks the account summary, how it refreshes on resume, the avatar upload, the banner
 * and the menu links. Tests change the backend's user record directly, then pause and resume the
 * host so the fragment reloads before its views are read again. Started activities come from
 * Robolectric's queue one at a time, so each click is followed by exactly one call to next().
 */
package com.ms.xunmi.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.commonlibrary.network.bean.enums.ContactEnum;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.user.activity.UserContactActivity;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;
import com.ms.xunmi.ui.widget.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import backend.BackendServer;
import backend.Db;

/** J44-J47: the mine tab, hosted as MainActivity hosts it, in a fragment activity. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private BackendServer server;
    /**
     * The backend's own record of the signed-in user; changing its fields changes what the
     * fragment loads on the next refresh.
     */
    private Db.User me;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private View root;

    @Before
    public void showMineTab() {
        server = TestSupport.backend();
        me = TestSupport.loginAs(server, "13800000001");
        Preferences.saveUserGender("FEMALE");
        // The first banner's url must be set before the fragment is built, and
        // bannerOpensItsTarget relies on it.
        server.db().seed.getAsJsonArray("banners").get(0).getAsJsonObject().addProperty("url", "invited");
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        // commitNow attaches the fragment synchronously, so its views exist for the settle and
        // lookup that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance("")).commitNow();
        TestSupport.settle();
        root = host.findViewById(R.id.cl_top).getRootView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Pops the next started activity, or null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsMyAccountSummary() {
        assertEquals("小雨", text(R.id.tv_name));
        assertEquals("小雨", Preferences.getUserNickname());
        assertEquals("蜜桃号: 110001", text(R.id.tv_user_id));
        assertEquals("22", text(R.id.iv_sex));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_auth).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_user_avatar_state).getVisibility());
        assertFalse(root.findViewById(R.id.iv_avatar).isClickable());
        // The regex strips runs of spaces and pipe characters at both ends, so " 关注 0 | " becomes
        // "关注 0".
        assertEquals("关注 0", text(R.id.tv_attention).replaceAll("[ |]*$|^[ |]*", ""));
        me.following.add(10002);
        me.headImageStatus = 1;
        Preferences.saveUserGender("MALE");
        // After the resume the view must show one more followed user, head image status 1 must
        // hide the avatar mark and make the avatar clickable, and the gender saved as MALE must
        // read FEMALE again.
        controller.pause().resume();
        TestSupport.settle();
        assertEquals("关注 1", text(R.id.tv_attention).replaceAll("[ |]*$|^[ |]*", ""));
        assertEquals(View.GONE, root.findViewById(R.id.iv_user_avatar_state).getVisibility());
        assertTrue(root.findViewById(R.id.iv_avatar).isClickable());
        assertEquals("FEMALE", Preferences.getUserGender());
        host.findViewById(R.id.cl_top).performClick();
        Intent open = next();
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(10001, open.getIntExtra("account", 0));
        root.findViewById(R.id.tv_fans).performClick();
        open = next();
        assertEquals(UserContactActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ContactEnum.fans, open.getSerializableExtra("EXTRA_DATA"));
    }

    @Test
    public void changesMyAvatar() throws Exception {
        // Status 2 also leaves the avatar clickable, which the upload needs.
        me.headImageStatus = 2;
        controller.pause().resume();
        TestSupport.settle();
        assertTrue(root.findViewById(R.id.iv_avatar).isClickable());
        // With checkActivities on, Robolectric fails any start of an activity not declared in the
        // manifest, so the avatar click must open a resolvable screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        root.findViewById(R.id.iv_avatar).performClick();
        File picked = File.createTempFile("avatar", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCut(true);
        media.setCutPath(picked.getPath());
        // Calls the picture selector's static result listener directly with a cropped 3-byte
        // image, as the selector would after a pick.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The upload finishes asynchronously, so settling repeats until the head image path points
        // into files/head_img/.
        TestSupport.settleUntil(() -> me.headImage.contains("files/head_img/"));
        assertTrue(me.headImage, me.headImage.contains("files/head_img/"));
        // Adding 6, the length of "files/", keeps what follows it, e.g. ".../files/head_img/a.jpg"
        // gives "head_img/a.jpg", the key under which the server stored the 3 bytes.
        String key = me.headImage.substring(me.headImage.indexOf("files/") + 6);
        assertEquals(3, server.db().files.get(key).length);
    }

    @Test
    public void bannerOpensItsTarget() {
        Banner banner = root.findViewById(R.id.banner);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent open = next();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("邀请好友", open.getStringExtra("title"));
    }

    @Test
    public void menuOpensWebPages() {
        RecyclerView menu = root.findViewById(R.id.rv_mine_bot);
        // Expected url endings by menu position; the null at position 1 skips that item.
        String[] expected = {"invite", null, "earnings?certified=true", "video/price"};
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] == null) continue;
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent open = next();
            assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
            assertTrue(open.getStringExtra("url"), open.getStringExtra("url").endsWith(expected[i]));
        }
        // The coin entry must also open a page, checked here by its title.
        root.findViewById(R.id.ll_jinbi).performClick();
        assertEquals("兑换", next().getStringExtra("title"));
    }
}
