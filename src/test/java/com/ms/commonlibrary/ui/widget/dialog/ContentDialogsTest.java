/*
 * Shows two content dialogs on a Robolectric activity and checks their views. For the luck dialog,
 * the avatar slots must follow a user list parsed with Gson. For the teenager-mode dialog, the
 * labels of its two action layouts are checked.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ms.commonlibrary.R;
import com.ms.commonlibrary.network.bean.SayHelloListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J86 TodayLuckDialog, J87 TeenagerModeDialog. */
@RunWith(RobolectricTestRunner.class)
public class ContentDialogsTest {

    /**
     * setup() takes the activity through create, start and resume, so the dialogs have a live
     * window to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void todayLuckShowsOneAvatarPerUserWithMarksHidden() {
        TodayLuckDialog d = new TodayLuckDialog(activity, R.style.DialogStyle);
        // The dialog is shown before initData, so its views are looked up only after the dialog
        // has been created.
        d.show();
        // Only headImage is set; Gson leaves every other UsersBean field at its default.
        List<SayHelloListBean.UsersBean> users = new Gson().fromJson(
                "[{\"headImage\":\"a.jpg\"},{\"headImage\":\"b.jpg\"},{\"headImage\":\"c.jpg\"}]",
                new TypeToken<List<SayHelloListBean.UsersBean>>() { }.getType());
        d.initData(users);
        int[] avatars = {R.id.today_luck_img, R.id.today_luck_img2, R.id.today_luck_img3, R.id.today_luck_img4, R.id.today_luck_img5};
        // Three users must fill slots 0 to 2 and hide slots 3 and 4. For example, i = 3 gives 3 <
        // 3, which is false, so GONE is expected.
        for (int i = 0; i < 5; i++) {
            assertEquals("avatar " + i, i < 3 ? View.VISIBLE : View.GONE, d.findViewById(avatars[i]).getVisibility());
        }
        assertEquals(View.GONE, d.getImgSelected().getVisibility());
        assertEquals(View.GONE, d.getImgSelected5().getVisibility());
        // Calling initData again with a shorter list checks that slots shown earlier are hidden
        // again rather than kept. The empty sublist hides even the first slot.
        d.initData(users.subList(0, 1));
        assertEquals(View.GONE, d.findViewById(R.id.today_luck_img2).getVisibility());
        d.initData(users.subList(0, 0));
        assertEquals(View.GONE, d.findViewById(R.id.today_luck_img).getVisibility());
        assertEquals("一键打招呼", ((TextView) d.getTodayLuckGoll().findViewById(R.id.tvTodayLuckGo)).getText().toString());
    }

    @Test
    public void teenagerModeShowsItsTwoActions() {
        TeenagerModeDialog d = new TeenagerModeDialog(activity, R.style.DialogStyle);
        d.show();
        // getChildAt(0) relies on each action layout having its TextView as its first child.
        assertEquals("进入青少年模式 >", ((TextView) d.getTeenagerModeLL().getChildAt(0)).getText().toString());
        assertEquals("我知道了", ((TextView) d.getBtnKnowLL().getChildAt(0)).getText().toString());
        assertTrue(d.isShowing());
    }
}
