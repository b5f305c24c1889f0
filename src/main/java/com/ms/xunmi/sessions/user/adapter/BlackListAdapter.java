/*
 * Fills item_black_list rows from blocked-user results, loading the head image URL into iv_avatar
 * and setting the nickname as the tv_name text.
 */
package com.ms.xunmi.sessions.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.BlackBean;
import com.ms.commonlibrary.util.ImageLoader;
import com.ms.xunmi.R;

/**
 * Blocked users: avatar and nickname.
 */
public class BlackListAdapter extends BaseQuickAdapter<BlackBean.ResultBean, BaseViewHolder> {

    public BlackListAdapter() {
        super(R.layout.item_black_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackBean.ResultBean item) {
        // The head image URL goes into iv_avatar through ImageLoader, with the second argument
        // given as null.
        ImageLoader.loadImageWithGender(getContext(), null, item.getHeadImage(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickName());
    }
}
