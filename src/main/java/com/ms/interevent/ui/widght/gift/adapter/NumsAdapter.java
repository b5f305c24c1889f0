package com.ms.interevent.ui.widght.gift.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.xunmi.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of gift counts, each a map with "nums" (the count) and "name" (its phrase). The row at
 * position is shown selected.
 */
public class NumsAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private final int position;

    public NumsAdapter(int layoutResId, List<Map<String, Object>> data, int position) {
        super(layoutResId, data);
        this.position = position;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Map<String, Object> item) {
        holder.setText(R.id.tvNums, String.valueOf(item.get("nums"))).setText(R.id.tvName, String.valueOf(item.get("name")));
        holder.itemView.setSelected(holder.getAdapterPosition() == position);
    }
}
