/*
 * Checks small helpers under Robolectric. These cover level names, colours and icons, whose tier
 * boundaries depend on the saved gender, and a media player wrapper that reports play states. They
 * also cover the loading view's looping animation, showing, hiding and toggling the soft keyboard,
 * channel and environment values read from application meta-data, and MD5 digests. Each test sets
 * the state it needs through Preferences, Robolectric shadows or reflection, then calls the
 * helper.
 */
package com.ms.commonlibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ms.commonlibrary.R;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J93 MyLoadingView, J108 LevelUtil, J109 MediaPlayUtil, J110 KeyboardUtils, J111 MetaDataUtil and MD5Utils. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Keeps the first two characters of each level's name and joins them, so one string compares a
     * whole run of levels. For example, levels 10 and 11 give 白银 then 黄金.
     */
    private static String tiers(int... levels) {
        StringBuilder s = new StringBuilder();
        for (int level : levels) s.append(LevelUtil.getLevel(level).substring(0, 2));
        return s.toString();
    }

    @Test
    public void levelTiersHaveTheirBoundariesByGender() {
        Preferences.saveUserGender(GenderEnum.MALE.name());
        // Levels are paired across each boundary. For male users, 10/11, 25/26, 40/41 and 55/56
        // each change tier. For female users, the same tiers end at 10, 20, 30 and 40.
        assertEquals("白银黄金黄金铂金铂金钻石钻石星耀", tiers(10, 11, 25, 26, 40, 41, 55, 56));
        Preferences.saveUserGender(GenderEnum.FEMALE.name());
        assertEquals("白银黄金黄金铂金铂金钻石钻石星耀", tiers(10, 11, 20, 21, 30, 31, 40, 41));
        // At 41 a female user is already in the top tier, whose full name is checked here.
        assertEquals("星耀贵族", LevelUtil.getLevel(41));
        // Level 35 is read while the female boundaries are saved, so it falls in the diamond tier
        // (31 to 40). The colour, English name and icon must all match that tier.
        assertEquals(Color.parseColor("#57A2D8"), LevelUtil.getColor(35));
        assertEquals("Diamond noble", LevelUtil.getEnglishNames(35));
        assertEquals(R.mipmap.userdetail_achievement_jump_diamond, LevelUtil.getRightIcon(35));
        assertTrue(LevelUtil.getImgIcon(35) != null && LevelUtil.getBgIcon(0) != null);
    }

    @Test
    public void mediaPlayerReportsPlayingThenComplete() {
        String clip = TestSupport.backend().baseUrl() + "files/voice.mp3";
        // Registers the clip with the media player shadow as 500 ms long with no preparation
        // delay, so play can prepare and complete without real audio.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(clip)), new ShadowMediaPlayer.MediaInfo(500, 0));
        List<MediaPlayUtil.PlayState> states = new ArrayList<>();
        MediaPlayUtil player = new MediaPlayUtil();
        player.setOnPlayState(states::add);
        player.play(app, clip);
        // idle runs only the tasks due now: playback has started, but the 500 ms clip has not
        // ended.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(MediaPlayUtil.PlayState.PLAYING), states);
        // 600 ms passes the 500 ms duration, so completion is reported next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of(MediaPlayUtil.PlayState.PLAYING, MediaPlayUtil.PlayState.COMPLETE), states);
        // Read before the second play, so the test can see the finished player reach END once a
        // new clip starts.
        MediaPlayer done = ReflectionHelpers.getField(player, "mediaPlayer");
        player.play(app, clip);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(done).getState());
    }

    @Test
    public void anUnplayableClipShowsAudioError() {
        // Nothing is registered with the media player shadow for this URL, and the helper must
        // answer with the audio error toast.
        new MediaPlayUtil().play(app, TestSupport.backend().baseUrl() + "files/missing.mp3");
        assertEquals("音频异常", ShadowToast.getTextOfLatestToast());
    }

    /** The dots' loop runs while the view is attached and stops when it is detached (a running loop never lets the looper idle). */
    @Test
    public void loadingDotsStopWhenDetachedAndSwingAgainWhenAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Compared against the animations already running, so exactly one must belong to the
        // loading view.
        int before = AnimationHandler.getAnimationCount();
        MyLoadingView loading = new MyLoadingView(activity, null);
        activity.setContentView(loading);
        assertEquals(before + 1, AnimationHandler.getAnimationCount());
        // Replacing the content view detaches the loading view, which must cancel its animation;
        // adding it back must start one again.
        activity.setContentView(new View(activity));
        assertEquals(before, AnimationHandler.getAnimationCount());
        activity.setContentView(loading);
        assertEquals(before + 1, AnimationHandler.getAnimationCount());
        // The last swap stops the loop again, so it does not keep running after the test.
        activity.setContentView(new View(activity));
    }

    @Test
    public void keyboardShowsHidesAndToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        activity.setContentView(input);
        ShadowInputMethodManager ime = Shadow.extract(activity.getSystemService(InputMethodManager.class));
        KeyboardUtils.showKeyboard(input);
        assertTrue(ime.isSoftInputVisible());
        assertTrue(input.hasFocus());
        KeyboardUtils.hideKeyboard(input, activity);
        assertFalse(ime.isSoftInputVisible());
        // Besides hiding the keyboard, hideKeyboard must set the window's soft-input state to
        // always-hidden. The mask separates the state bits from the adjust bits.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        // Toggling from hidden must show the keyboard again.
        KeyboardUtils.toggleSoftInput(input);
        assertTrue(ime.isSoftInputVisible());
    }

    @Test
    public void metaDataGivesTheChannelWithoutItsPrefixAndDefaults() {
        // Before the test sets any meta-data, the defaults are channel "1", environment type 1 and
        // no UMeng key.
        assertEquals("1", MetaDataUtil.getChannel(app));
        assertEquals(1, MetaDataUtil.getEnvType(app));
        assertNull(MetaDataUtil.getUMengKey(app));
        Bundle meta = new Bundle();
        meta.putString("UMENG_CHANNEL", "mt360");
        meta.putInt("ENV_TYPE", 2);
        // Writing metaData into the package manager shadow's record makes later MetaDataUtil
        // lookups see these values.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // mt360 comes back as 360: the leading mt is dropped.
        assertEquals("360", MetaDataUtil.getChannel(app));
        assertEquals(2, MetaDataUtil.getEnvType(app));
        // putInt replaces the string under the same key, so the channel is stored as the number
        // 360 and must still come back as the text "360".
        meta.putInt("UMENG_CHANNEL", 360);
        assertEquals("360", MetaDataUtil.getChannel(app));
    }

    @Test
    public void md5IsLowerHexOfThirtyTwoAndEmptyForNull() {
        // The standard MD5 of "abc", as 32 lowercase hex digits. Null input gives an empty string
        // rather than an exception.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.digest("abc"));
        assertEquals("", MD5Utils.digest(null));
    }
}
