/*
 * Fills one row of a user list from a HomeUserListBean.Result: convert writes avatar, signature,
 * nickname, online marker, gender, city and job into the views held by ViewHolder, whose fields
 * ButterKnife binds when the holder is built. The adapter passes 0 as its layout id to the base
 * adapter.
 */
package com.ms.xunmi.modules.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.base.adapter.CommonBaseQuickAdapter;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.HomeUserListBean;
import com.ms.commonlibrary.util.ImageLoader;
import com.ms.xunmi.R;

/**
 * @ClassName: UserAdapter
 * @Description: 列表适配器
 */
public class UserAdapter extends CommonBaseQuickAdapter<HomeUserListBean.Result, UserAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, HomeUserListBean.Result item) {
        ImageLoader.loadImageWithGender(getContext(), item.getGender(), item.getHeadImage(),holder.ivAvatar);
        holder.tvSign.setText(item.getSignature());
        holder.tvNickname.setText(item.getNickName());
        // The online block is hidden with GONE, so it takes no space when the user is offline.
        holder.llOnline.setVisibility(item.isOnline() ? View.VISIBLE : View.GONE);
        // Only a gender string equal to GenderEnum.FEMALE's text gives 女; any other value, null
        // included, gives 男.
        holder.tvUserGender.setText(GenderEnum.FEMALE.toString().equals(item.getGender()) ? "女" : "男");
        // TextUtils.isEmpty treats null and "" alike, so either one shows the fallback text
        // instead of a blank field.
        holder.tvUserCity.setText(TextUtils.isEmpty(item.getCity()) ? "未知地区" : item.getCity());
        holder.tvUserJob.setText(TextUtils.isEmpty(item.getJob()) ? "未知行业" : item.getJob());
    }

    protected UserAdapter() {
        super(0);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_head)
        ImageView ivAvatar;
        @BindView(R.id.ll_online)
        LinearLayout llOnline;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.btn_sayHello)
        TextView btnSayHello;
        @BindView(R.id.tv_user_gender)
        TextView tvUserGender;
        @BindView(R.id.tv_user_city)
        TextView tvUserCity;
        @BindView(R.id.tv_user_job)
        TextView tvUserJob;
        @BindView(R.id.tv_sign)
        TextView tvSign;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
