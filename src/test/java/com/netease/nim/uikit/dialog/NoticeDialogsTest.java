/*
 * Shows four notice dialogs on a plain Robolectric activity and checks their titles, levels, the
 * coloured part of their descriptions, and that the go or close button dismisses them. The level
 * dialog's title wording depends on the gender saved in Preferences, so the gender is saved before
 * each title is set. goCloses and coloured are shared checks used by several tests.
 */
package com.netease.nim.uikit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ms.commonlibrary.R;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.preference.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J88 LevelDialog, J89 QYLevelDialog, J90 LocationDialog, J91 PushDialog. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDialogsTest {

    private Activity activity;

    @Before
    public void screen() {
        // Each test gets a fresh, resumed activity to serve as the dialogs' context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The "go" button shows its word and closes the dialog. */
    private static void goCloses(Dialog d, String word) {
        // The go button both shows the expected word and, when clicked, must leave the dialog no
        // longer showing.
        TextView go = d.findViewById(R.id.tvGo);
        assertEquals(word, go.getText().toString());
        go.performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void levelDialogNamesCoinsForMenAndCharmForWomen() {
        // setCusTitle reads the saved gender when it runs. So a male account's title names coins,
        // and after the gender changes, the same dialog names charm.
        Preferences.saveUserGender(GenderEnum.MALE.name());
        LevelDialog d = new LevelDialog(activity, 0);
        d.setCusTitle(3);
        d.show();
        assertEquals("恭喜您！升为金币 3 级", text(d, R.id.tvTitle));
        assertEquals("LV3", text(d, R.id.tvLevel));
        goCloses(d, "我知道了");

        Preferences.saveUserGender(GenderEnum.FEMALE.name());
        // The dialog was dismissed by goCloses, yet setCusTitle still updates its title view.
        d.setCusTitle(12);
        assertEquals("恭喜您！升为魅力值 12 级", text(d, R.id.tvTitle));
    }

    @Test
    public void intimacyDialogShowsTheLevelAndCloses() {
        QYLevelDialog d = new QYLevelDialog(activity, 0);
        d.show();
        // Here the level is set after show.
        d.setCusTitle(5);
        assertEquals("LV5", text(d, R.id.tvLevel));
        assertEquals("恭喜你们亲密度达到5级", text(d, R.id.tvQYLevel));
        // Both call entries are views that can be cast to TextView, and each carries its label.
        assertEquals("语音通话", ((TextView) d.getLlAudio()).getText().toString());
        assertEquals("视频通话", ((TextView) d.getLlVideo()).getText().toString());
        d.findViewById(R.id.ivClose).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void locationDialogAsksToTurnOnLocationWithTheColouredPart() {
        LocationDialog d = new LocationDialog(activity, 0);
        // setTvDesc builds the spanned description that coloured reads below.
        d.setTvDesc();
        d.show();
        assertEquals("开启定位服务", text(d, R.id.tvTitle));
        // The location dialog shows the small top image and hides the large picture.
        assertEquals(View.VISIBLE, d.getIvTopSmall().getVisibility());
        assertEquals(View.GONE, d.getIvTopPic().getVisibility());
        assertEquals("结识到附近的蜜友哦", coloured(d));
        goCloses(d, "立即开启");
    }

    @Test
    public void pushDialogAsksToTurnOnNotificationsWithTheColouredPart() {
        PushDialog d = new PushDialog(activity, R.style.DialogStyle);
        d.setTvDesc();
        d.show();
        assertEquals("开启消息通知", text(d, R.id.tvTitle));
        assertEquals("不错过重要消息,及时回复心仪的ta！赶快开启消息提醒吧～", text(d, R.id.tvDesc));
        assertEquals("及时回复心仪的ta", coloured(d));
        goCloses(d, "立即开启");
    }

    private static String coloured(Dialog d) {
        Spanned desc = (Spanned) ((TextView) d.findViewById(R.id.tvDesc)).getText();
        // Takes the first foreground-colour span. Indexing [0] fails the test if the description
        // has none.
        ForegroundColorSpan span = desc.getSpans(0, desc.length(), ForegroundColorSpan.class)[0];
        // The colour is given as ARGB hex, so the span must be fully opaque in that red.
        assertEquals(Color.parseColor("#fff9233b"), span.getForegroundColor());
        // Returns only the text the span covers. For the push dialog that is 及时回复心仪的ta inside the
        // longer sentence.
        return desc.subSequence(desc.getSpanStart(span), desc.getSpanEnd(span)).toString();
    }
}
