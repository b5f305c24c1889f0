/*
 * Shows a popup list of gift quantities and reports the one the user picks. The constructor builds
 * one row map for each index of GiftConstants.counts, pairing it with the phrase at the same index
 * in GiftConstants.phrases. It hands those rows and the given position to NumsAdapter, then sets
 * the supplied layout as the content. Tapping a row passes counts[position] to the listener, if
 * there is one, and then closes the popup.
 */
package app.gift.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.util.GiftConstants;
import com.ms.xunmi.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ms.interevent.ui.widght.gift.adapter.NumsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftNumPopup extends PopupWindow {
    private RecyclerView recyclerView;

    public static interface OnNumSelectedListener {
        void onSelected(int nums);
    }

    private NumsAdapter numsAdapter;

    public GiftNumPopup(Context context, final View layout, final int position, final OnNumSelectedListener listener) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerView = layout.findViewById(R.id.recyclerViewNums);
        List<Map<String, Object>> data = new ArrayList<>();
        // The loop runs over counts.length, so phrases needs at least as many entries, or
        // phrases[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < GiftConstants.counts.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("nums", GiftConstants.counts[i]);
            map.put("name", GiftConstants.phrases[i]);
            data.add(map);
        }
        numsAdapter = new NumsAdapter(R.layout.item_nums, data, position);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(numsAdapter);
        numsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Here position is the click's row index, which shadows the constructor's
                // parameter; it can index counts directly because row i was built from counts[i].
                if (listener != null) {
                    listener.onSelected(GiftConstants.counts[position]);
                }
                dismiss();
            }
        });
        setContentView(layout);
    }
}
