/*
 * Binds system-message rows into a layout chosen by the caller: title, content and time as text,
 * with tvTip shown only when the message has a URL.
 */
package com.ms.xunmi.sessions.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.SystemMSgBean;
import com.ms.xunmi.R;

import java.util.List;

/**
 * System messages; the tip shows only for messages that carry a link.
 */
public class SystemMsgAdapter extends BaseQuickAdapter<SystemMSgBean.ResultBean, BaseViewHolder> {

    public SystemMsgAdapter(int layoutResId, List<SystemMSgBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMSgBean.ResultBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getTime());
        // TextUtils.isEmpty treats null and "" alike, so a message with no URL at all also hides
        // the tip.
        helper.setGone(R.id.tvTip, TextUtils.isEmpty(item.getUrl()));
    }
}
