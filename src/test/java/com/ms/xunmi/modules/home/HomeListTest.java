/*
 * Tests the home tab inside MainActivity, where HomeFragment holds a ViewPager of UserFragment
 * pages, one per user tag, each listing users from the backend in a RecyclerView with
 * UserAdapterNew rows. The setup only logs in, and each test changes backend data or system state
 * before calling open(), because the activity loads its lists when it is first set up. page()
 * finds a tag's page through the fragment's tagId argument. close also clears the amap.location
 * property that the location test sets.
 */
package com.ms.xunmi.modules.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.ms.commonlibrary.network.bean.HomeUserListBean;
import com.ms.xunmi.modules.home.adapter.UserAdapterNew;
import com.ms.xunmi.modules.home.fragments.UserFragment;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;
import backend.Db;

/** J35-J37: the home tab's user lists by tag, their rows and the location banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    private BackendServer server;
    /**
     * The logged-in user, which the home lists never contain and which is therefore left out of
     * the expected nicknames.
     */
    private Db.User me;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void logIn() {
        server = TestSupport.backend();
        me = TestSupport.loginAs(server, "13800000009");
    }

    /**
     * Builds and sets up MainActivity, then settles so that the first page of every tag has loaded
     * before any assertion.
     */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        TestSupport.settle();
    }

    @After
    public void close() {
        TestSupport.settle();
        controller.pause().stop().destroy();
        System.clearProperty("amap.location");
    }

    private HomeFragment home() {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("homeFragment");
    }

    /**
     * Matches child fragments by their tagId argument rather than by their position in the pager,
     * and fails with the missing tag when no page has been created for it.
     */
    private View page(int tagId) {
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (f instanceof UserFragment && f.getArguments().getInt("tagId") == tagId) return f.getView();
        }
        throw new AssertionError("no page for tag " + tagId);
    }

    @Test
    public void theTagsAreTabsAndLoadMoreBringsTheNextPage() {
        // Four extra users with registerFinish set are added, so the recommended tag holds more
        // rows than its first page of 10.
        for (int i = 0; i < 4; i++) {
            Db.User u = server.db().register("1390000000" + i, 0);
            u.registerFinish = true;
        }
        open();
        ViewGroup indicator = home().getView().findViewById(R.id.magic_indicator);
        List<String> titles = new ArrayList<>();
        collectTexts(indicator, titles);
        // The tab titles are collected from the indicator's views in depth-first order, so the
        // list follows the on-screen tab order.
        assertEquals(List.of("推荐", "同城", "新人", "视频"), titles);

        RecyclerView list = page(0).findViewById(R.id.recyclerView);
        UserAdapterNew adapter = (UserAdapterNew) list.getAdapter();
        assertEquals(10, adapter.getItemCount());
        assertEquals(adapter.getData().get(0).getNickName(),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        // Scrolling far past the end reaches the bottom of the list and triggers load more. The 12
        // rows must match, as a set of nicknames, every backend user except me, so the second page
        // adds the remaining 2.
        list.scrollBy(0, 100000);
        TestSupport.settle();
        Set<String> expected = new HashSet<>(), shown = new HashSet<>();
        for (Db.User u : server.db().users.values()) if (u != me) expected.add(u.nickName);
        for (HomeUserListBean.Result r : adapter.getData()) shown.add(r.getNickName());
        assertEquals(12, adapter.getItemCount());
        assertEquals(expected, shown);
    }

    /**
     * Walks the view tree depth first and appends the text of every TextView in the order it is
     * visited.
     */
    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void tagsAnsweredAfterTwoResumesGiveOnePagePerTag() {
        // Setup and the extra pause/resume both run while the db monitor is held, and settling
        // happens only after it is released. The pager must still end up with 4 pages, one per
        // tag, rather than a second set.
        synchronized (server.db()) { // the server answers once the screen has resumed twice
            controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            activity = controller.get();
            controller.pause().resume();
        }
        TestSupport.settle();
        assertEquals(4, home().getView().<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewpager).getAdapter().getCount());
    }

    @Test
    public void aRowReboundForAUserWithoutLoginLabelShowsNoStatus() {
        // Every user is online, so the first row starts with the online label before its data is
        // swapped.
        for (Db.User u : server.db().users.values()) u.online = true;
        open();
        RecyclerView list = page(0).findViewById(R.id.recyclerView);
        UserAdapterNew adapter = (UserAdapterNew) list.getAdapter();
        // A Gson round trip copies row 0 with an empty loginLabel. Rebinding the same holder must
        // clear the label text and hide iv_online even though online is still true. The raw
        // Adapter cast lets onBindViewHolder take the generic ViewHolder.
        JsonObject user = new Gson().toJsonTree(adapter.getData().get(0)).getAsJsonObject();
        user.addProperty("loginLabel", "");
        adapter.getData().set(0, new Gson().fromJson(user, HomeUserListBean.Result.class));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("在线", ((TextView) row.itemView.findViewById(R.id.tv_online)).getText().toString());
        ((RecyclerView.Adapter) adapter).onBindViewHolder(row, 0);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_online)).getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_online).getVisibility());
    }

    @Test
    public void aTagWithoutUsersShowsTheEmptyView() {
        // Integer.valueOf makes remove take the element 1 rather than an index, so no user keeps
        // tag 1.
        for (Db.User u : server.db().users.values()) u.tags.remove(Integer.valueOf(1));
        open();
        // The page exists before it is selected; selecting it and settling lets its empty result
        // show rl_empty.
        View page = page(1);
        home().getView().<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        TestSupport.settle();
        assertEquals(0, page.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void aRowOpensTheProfileAndItsButtonTheChat() {
        open();
        RecyclerView list = page(0).findViewById(R.id.recyclerView);
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString();
        // Finds the backend id for the nickname shown in the first row. The last matching user
        // wins, and uid stays 0 when no nickname matches.
        int uid = 0;
        for (Db.User u : server.db().users.values()) if (name.equals(u.nickName)) uid = u.id;
        row.performClick();
        Intent profile = TestSupport.nextScreen(activity);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(uid, profile.getIntExtra("account", 0));
        // The profile screen receives the id as an int extra, while the say-hello button passes it
        // to the chat screen as a string.
        row.findViewById(R.id.btn_sayHello).performClick();
        Intent chat = TestSupport.nextScreen(activity);
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(uid), chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    @Test
    public void withoutLocationTheBannerLeadsToSettings() {
        open();
        View tips = activity.findViewById(R.id.lbs_park_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        tips.performClick();
        Intent settings;
        // The banner click may start other activities first, so started intents are drained until
        // the app-details settings one appears; if none ever does, settings becomes null and
        // getAction throws.
        do {
            settings = shadowOf(activity).getNextStartedActivity();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        assertEquals("package:com.ms.xunmi", settings.getDataString());
    }

    @Test
    public void withLocationTheClientStartsAndTheBannerHides() {
        // With both location permissions granted and a fix set through amap.location as
        // longitude,latitude,city, the banner must be hidden.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("amap.location", "120.15,30.28,杭州");
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.lbs_park_tips).getVisibility());
        // Selecting the second page sends a home/userList request whose headers carry the
        // coordinates as given and the city in percent-encoded form.
        home().getView().<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        TestSupport.settle();
        Map<String, String> headers = server.seen("home/userList").headers;
        assertEquals("120.15 30.28 %E6%9D%AD%E5%B7%9E", headers.get("longitude") + " " + headers.get("latitude") + " " + headers.get("hcity"));
    }
}
