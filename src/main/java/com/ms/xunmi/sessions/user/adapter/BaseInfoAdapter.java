/*
 * Binds each InfoItem in the list into an item_base_info row, putting its label in tv_name and its
 * value in tv_content; the adapter keeps no state of its own.
 */
package com.ms.xunmi.sessions.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.profile.bean.InfoItem;

/**
 * Label/value cells of the profile info grid.
 */
public class BaseInfoAdapter extends BaseQuickAdapter<InfoItem, BaseViewHolder> {

    public BaseInfoAdapter() {
        super(R.layout.item_base_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoItem item) {
        helper.setText(R.id.tv_name, item.label);
        helper.setText(R.id.tv_content, item.value);
    }
}
