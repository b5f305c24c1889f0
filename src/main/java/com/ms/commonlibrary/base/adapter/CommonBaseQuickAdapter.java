package com.ms.commonlibrary.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Common base of the app's list adapters; rows are inflated from layoutResId.
 */
public abstract class CommonBaseQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public CommonBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }
}
