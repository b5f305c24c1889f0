/*
 * Wraps a 30-row RecyclerView in a SmartSwipeRefreshLayout and scrolls to its end over and over.
 * Each listener callback is recorded as one letter: R for a refresh, L for a load-more. The checks
 * run in this order: reaching the end while a load-more is still open starts no second one;
 * finishLoadingMore allows the next one; finishLoadingMoreAll stops them; a refresh brings them
 * back.
 */
package com.ms.commonlibrary.ui.widget.refresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.commonlibrary.ui.widget.refresh.listener.OnSmartRefreshLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 3: paging rules of the refresh layout: one load-more at the end, none after the last page until a refresh. */
@RunWith(RobolectricTestRunner.class)
public class SmartSwipeRefreshLayoutTest {

    /**
     * One letter per callback, in call order, so a single string comparison checks both the count
     * and the order.
     */
    private final StringBuilder calls = new StringBuilder();

    private static void toEnd(RecyclerView list) {
        // Scrolling up first makes the next scroll travel toward the end again, so each call is a
        // fresh arrival at the bottom rather than a no-op.
        list.scrollBy(0, -200);
        list.scrollBy(0, 10_000);
    }

    @Test
    public void loadsMoreOncePerPageAndStopsAfterTheLastUntilARefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartSwipeRefreshLayout refresh = new SmartSwipeRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                // 30 rows of 100 px give 3000 px of content in an 800 px tall layout, so the list
                // can scroll, and a scroll of 10000 always reaches the end.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("第" + position + "行");
            }

            public int getItemCount() {
                return 30;
            }
        });
        refresh.addView(list);
        activity.setContentView(refresh);
        // Measured and laid out by hand at 480 by 800, so the list has a viewport for scrollBy to
        // work against.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 800);
        refresh.setOnRefreshLoadMoreListener(list, new OnSmartRefreshLoadMoreListener() {
            public void onRefreshing() {
                calls.append("R");
            }

            public void onLoadMore() {
                calls.append("L");
            }
        });

        toEnd(list);
        // The second arrival comes while the first load-more is still open, so calls stays "L".
        toEnd(list);
        assertEquals("L", calls.toString());
        refresh.finishLoadingMore();
        toEnd(list);
        assertEquals("LL", calls.toString());
        // After finishLoadingMoreAll the list is treated as fully loaded, so reaching the end
        // again must add nothing.
        refresh.finishLoadingMoreAll();
        toEnd(list);
        assertEquals("LL", calls.toString());
        // The R shows that the refresh reached the listener. Between it and the final assertion
        // exactly one more load-more must fire, giving "LLRL".
        refresh.autoRefreshing();
        toEnd(list);
        refresh.finishRefreshing();
        toEnd(list);
        assertEquals("LLRL", calls.toString());
    }
}
