/*
 * Fills item_user_contact rows from contact results, loading the head image URL into iv_avatar and
 * the nickname into tv_name.
 */
package com.ms.xunmi.sessions.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.ContactBean;
import com.ms.commonlibrary.util.ImageLoader;
import com.ms.xunmi.R;

/**
 * Friends, follows or fans: avatar and nickname.
 */
public class UserContactAdapter extends BaseQuickAdapter<ContactBean.ResultBean, BaseViewHolder> {

    public UserContactAdapter() {
        super(R.layout.item_user_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean.ResultBean item) {
        // Same call as the blocked-user list makes, with null as the second argument, so both
        // lists load avatars the same way.
        ImageLoader.loadImageWithGender(getContext(), null, item.getHeadImage(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickName());
    }
}
