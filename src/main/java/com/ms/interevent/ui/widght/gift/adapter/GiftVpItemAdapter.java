/*
 * Binds the gift list's items into one grid page of the given layout: name and price as text and
 * the icon through Glide.
 */
package com.ms.interevent.ui.widght.gift.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.GiftListBean;
import com.ms.xunmi.R;

import java.util.List;

/**
 * One page of the gift grid: icon, name and price of each gift.
 */
public class GiftVpItemAdapter extends BaseQuickAdapter<GiftListBean.ImGiftBean, BaseViewHolder> {

    public GiftVpItemAdapter(int layoutResId, List<GiftListBean.ImGiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GiftListBean.ImGiftBean item) {
        // The empty-string join makes the coin a CharSequence, keeping it off the setText overload
        // that takes a resource id.
        holder.setText(R.id.tvGiftName, item.getName()).setText(R.id.tvGiftPrice, item.getCoin() + "");
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) holder.getView(R.id.ivGift));
    }
}
