/*
 * Binds backpack gifts into a grid page of the given layout: name and price as text, and the icon
 * loaded by Glide into ivGift.
 */
package com.ms.interevent.ui.widght.gift.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.BackPackListBean;
import com.ms.xunmi.R;

import java.util.List;

/**
 * One page of the backpack grid: icon, name and price of each gift.
 */
public class BackPackVpItemAdapter extends BaseQuickAdapter<BackPackListBean, BaseViewHolder> {

    public BackPackVpItemAdapter(int layoutResId, List<BackPackListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BackPackListBean item) {
        // Appending "" passes the coin as text, so setText does not read the number as a string
        // resource id.
        holder.setText(R.id.tvGiftName, item.getName()).setText(R.id.tvGiftPrice, item.getCoin() + "");
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) holder.getView(R.id.ivGift));
    }
}
