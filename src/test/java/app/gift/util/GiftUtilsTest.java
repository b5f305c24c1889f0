/*
 * Checks list paging and popup placement. sizes turns partition's pages into their lengths. The
 * popup test lays out two anchors by hand, one at the top and one near the bottom, and compares
 * the screen coordinates computed for each.
 */
package app.gift.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ms.commonlibrary.util.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** J111: ListUtil.partition's page sizes and PopupPositionUtil's placement. */
@RunWith(RobolectricTestRunner.class)
public class GiftUtilsTest {

    private static List<Integer> sizes(int items, int pageSize) {
        // Only the count matters, so every item holds the same value, 7.
        List<Integer> source = Collections.nCopies(items, 7);
        return ListUtil.partition(source, pageSize).stream().map(List::size).collect(Collectors.toList());
    }

    @Test
    public void partitionMakesFullPagesAndAShortLastOne() {
        // 10 items in pages of 3 give three full pages and a remainder of 1. 8 in pages of 4
        // divide evenly with no empty trailing page. 2 in pages of 8 give one short page.
        assertEquals(Arrays.asList(3, 3, 3, 1), sizes(10, 3));
        assertEquals(Arrays.asList(4, 4), sizes(8, 4));
        assertEquals(Arrays.asList(2), sizes(2, 8));
        // An empty list and a page size of zero both give null, not an empty result.
        assertNull(ListUtil.partition(Collections.emptyList(), 3));
        assertNull(ListUtil.partition(Arrays.asList(1), 0));
    }

    @Test
    public void popupOpensBelowTheAnchorOrAboveItWhenThereIsNoRoom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int screenH = DisplayUtil.getScreenHeight(activity), screenW = DisplayUtil.getScreenWidth(activity);
        FrameLayout root = new FrameLayout(activity);
        View top = new View(activity), bottom = new View(activity);
        root.addView(top, new FrameLayout.LayoutParams(100, 50));
        FrameLayout.LayoutParams low = new FrameLayout.LayoutParams(100, 50);
        // Places the lower anchor's top 120 px above the screen bottom, which leaves 70 px under
        // its 50 px height, too little for the 150 px popup.
        low.topMargin = screenH - 120;
        root.addView(bottom, low);
        activity.setContentView(root);
        // Measuring and laying out by hand at full screen size gives the views real screen
        // positions without waiting for a layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screenW, screenH);
        View content = new View(activity);
        content.setMinimumWidth(200);
        content.setMinimumHeight(150);

        int[] at = new int[2];
        top.getLocationOnScreen(at);
        // Below the top anchor: x is right-aligned to the screen for the 200 px wide content, and
        // y is the anchor's top plus its 50 px height.
        assertArrayEquals(new int[]{screenW - 200, at[1] + 50}, PopupPositionUtil.calculatePopupLocation(activity, top, content));
        bottom.getLocationOnScreen(at);
        // Above the bottom anchor: y is its top minus the 150 px content height, and x stays
        // right-aligned.
        assertArrayEquals(new int[]{screenW - 200, at[1] - 150}, PopupPositionUtil.calculatePopupLocation(activity, bottom, content));
    }
}
