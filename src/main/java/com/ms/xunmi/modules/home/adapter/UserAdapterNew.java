/*
 * Fills one row of the user list with layout adapter_user_item_new from a HomeUserListBean.Result.
 * convert derives a height label, then sets nickname, avatar, age and detail labels, real-person
 * and video-certificate badges, signature, online status and photo count. These go into the views
 * of ViewHolder, which ButterKnife binds when the holder is constructed. Each badge and status
 * view is set for both its shown and hidden case, since rows are recycled.
 */
package com.ms.xunmi.modules.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.base.adapter.CommonBaseQuickAdapter;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.HomeUserListBean;
import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.commonlibrary.util.ImageLoader;
import com.ms.xunmi.R;

/**
 * @ClassName: UserAdapterNew
 * @Description: 列表适配器
 */
public class UserAdapterNew extends CommonBaseQuickAdapter<HomeUserListBean.Result, UserAdapterNew.ViewHolder> {


    public UserAdapterNew() {
        super(R.layout.adapter_user_item_new);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, HomeUserListBean.Result item) {
        Context mContext = getContext();

        boolean isMan = GenderEnum.MALE.toString().equals(item.getGender());

        // Null, empty or "0" becomes the unknown-state string; any other value gets "cm" appended,
        // so "180" becomes "180cm".
        String userHeight = item.getHeight();
        if (TextUtils.isEmpty(userHeight) || userHeight.equals("0")) {
            userHeight = mContext.getResources().getString(R.string.user_profile_state_unknow);
        } else {
            userHeight = item.getHeight() + "cm";
        }


        holder.tvNickname.setText(item.getNickName() + "");
        ImageLoader.loadImageWithGender(mContext, item.getGender(), item.getHeadImage(), holder.ivAvatar);
        // Both branches of the condition give the same text, so an age of 30 shows "30岁".
        holder.tvUserLabel.setText(GenderEnum.FEMALE.toString().equals(item.getGender()) ? item.getAge() + "岁" : item.getAge() + "岁");
        // Only a gender equal to GenderEnum.FEMALE's text shows height and job; every other value,
        // null included, shows city and job as "city | job".
        holder.tvUserLabel2.setText(GenderEnum.FEMALE.toString().equals(item.getGender())
                ? userHeight + " | " + item.getJob() : item.getCity() + " | " + item.getJob());
        holder.ivCertReal.setVisibility(item.isReal() ? View.VISIBLE : View.GONE);
        // The video badge follows isVideoCert on its own, so a user can show either badge, both or
        // neither.
        holder.ivCertVideo.setVisibility(item.isVideoCert() ? View.VISIBLE : View.GONE);
        holder.tvSign.setText(item.getSignature() + "");

        String loginStatus = item.getLoginLabel();
        // An empty label clears the online text and hides the icon, so a recycled row shows no
        // earlier user's status.
        if (!TextUtils.isEmpty(loginStatus)) {
            holder.tvOnline.setText(item.getLoginLabel() + "");
            // The icon and the color_0DEB94 text need the exact label "在线"; other non-empty labels
            // are drawn in color_ADADAD without the icon.
            holder.ivOnline.setVisibility(loginStatus.equals("在线") ? View.VISIBLE : View.GONE);
            holder.tvOnline.setTextColor(loginStatus.equals("在线") ? mContext.getResources().getColor(R.color.color_0DEB94) : mContext.getResources().getColor(R.color.color_ADADAD));
        } else {
            holder.tvOnline.setText("");
            holder.ivOnline.setVisibility(View.GONE);
        }

        // A non-zero count, such as 2, shows the badge with "2"; zero hides it, so a reused row
        // drops an earlier count.
        if (item.getImageCount() != 0) {
            holder.rlImageCount.setVisibility(View.VISIBLE);
            holder.tvImageCount.setText(item.getImageCount() + "");
        } else {
            holder.rlImageCount.setVisibility(View.GONE);

        }


    }


    /**
     * Holds the row's views; ButterKnife.bind in the constructor fills the annotated fields, so
     * the layout must contain each bound id.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        NiceImageView ivAvatar;
        @BindView(R.id.rl_server_avatar)
        RelativeLayout rlServerAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;

        @BindView(R.id.tv_user_label)
        TextView tvUserLabel;
        @BindView(R.id.tv_user_label2)
        TextView tvUserLabel2;
        @BindView(R.id.iv_cert_real)
        ImageView ivCertReal;
        @BindView(R.id.iv_cert_video)
        ImageView ivCertVideo;

        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.ly_server_info)
        LinearLayout lyServerInfo;
        @BindView(R.id.iv_online)
        ImageView ivOnline;
        @BindView(R.id.tv_online)
        TextView tvOnline;
        @BindView(R.id.tv_precise)
        TextView tv_precise;
        @BindView(R.id.rl_image_count)
        RelativeLayout rlImageCount;
        @BindView(R.id.tv_image_count)
        TextView tvImageCount;

        @BindView(R.id.iv_level_icon)
        ImageView ivLevelIcon;
        @BindView(R.id.iv_level)
        TextView ivLevel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
