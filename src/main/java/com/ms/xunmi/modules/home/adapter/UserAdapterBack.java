/*
 * Fills one row of the user list with layout adapter_user_item_back from a
 * HomeUserListBean.Result. convert derives a male flag and a height label. It then sets nickname,
 * avatar, age and detail labels, real-person badge, signature, online status, photo count, a
 * status logo with nickname colour, a precise tag and a level badge. ViewHolder supplies the
 * views, which ButterKnife binds when it is created. Most views are set for both their shown and
 * hidden cases, because rows are recycled and a view keeps whatever the previous item left in it.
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
 * @ClassName: UserAdapterBack
 * @Description: 列表适配器
 */
public class UserAdapterBack extends CommonBaseQuickAdapter<HomeUserListBean.Result, UserAdapterBack.ViewHolder> {


    public UserAdapterBack() {
        super(R.layout.adapter_user_item_back);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, HomeUserListBean.Result item) {
        Context mContext = getContext();

        // Only an exact match with GenderEnum.MALE's text counts as male; null or any other string
        // takes the non-male path in the logo, precise and level branches below.
        boolean isMan = GenderEnum.MALE.toString().equals(item.getGender());

        // Null, empty or "0" heights become the unknown-state string; otherwise the raw value gets
        // a unit, so "170" becomes "170cm".
        String userHeight = item.getHeight();
        if (TextUtils.isEmpty(userHeight) || userHeight.equals("0")) {
            userHeight = mContext.getResources().getString(R.string.user_profile_state_unknow);
        } else {
            userHeight = item.getHeight() + "cm";
        }


        holder.tvNickname.setText(item.getNickName() + "");
        ImageLoader.loadImageWithGender(mContext, item.getGender(), item.getHeadImage(), holder.ivAvatar);
        // Both branches build the same text, so a 25-year-old shows "25岁" whatever the gender.
        holder.tvUserLabel.setText(GenderEnum.FEMALE.toString().equals(item.getGender()) ? item.getAge() + "岁" : item.getAge() + "岁");
        // This test uses FEMALE, not isMan, so a gender that matches neither value shows city here
        // but still gets the non-male logo and level handling. Example: female, height "165", job
        // "teacher" gives "165cm | teacher".
        holder.tvUserLabel2.setText(GenderEnum.FEMALE.toString().equals(item.getGender())
                ? userHeight + " | " + item.getJob() : item.getCity() + " | " + item.getJob());
        holder.ivCertReal.setVisibility(item.isReal() ? View.VISIBLE : View.GONE);
        holder.tvSign.setText(item.getSignature() + "");

        String loginStatus = item.getLoginLabel();
        // An empty label clears the online text and hides the icon, so a recycled row shows no
        // earlier user's status.
        if (!TextUtils.isEmpty(loginStatus)) {
            // Only the exact label "在线" shows the icon and uses color_0DEB94; any other non-empty
            // label is shown in color_ADADAD with the icon hidden.
            holder.tvOnline.setText(item.getLoginLabel() + "");
            holder.ivOnline.setVisibility(loginStatus.equals("在线") ? View.VISIBLE : View.GONE);
            holder.tvOnline.setTextColor(loginStatus.equals("在线") ? mContext.getResources().getColor(R.color.color_0DEB94) : mContext.getResources().getColor(R.color.color_ADADAD));
        } else {
            holder.tvOnline.setText("");
            holder.ivOnline.setVisibility(View.GONE);
        }

        // Any non-zero count shows the badge with the number as text, for example 4 gives "4";
        // zero removes the badge.
        if (item.getImageCount() != 0) {
            holder.rlImageCount.setVisibility(View.VISIBLE);
            holder.tvImageCount.setText(item.getImageCount() + "");
        } else {
            holder.rlImageCount.setVisibility(View.GONE);

        }

        // For each gender, status 2 and status 3 each pick their own logo and nickname colour.
        // Above 3, the logo stays visible but empty and the nickname gets color_212121. At 1 or
        // below, the logo is hidden and the nickname is color_212121.
        int userStatus = item.getUserStatus();
        if (isMan) {
            if (userStatus > 1) {
                holder.ivCertLogo.setVisibility(View.VISIBLE);


                if (userStatus == 2) {
                    holder.ivCertLogo.setImageResource(R.mipmap.ic_hao);
                    holder.tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_DF9221));
                } else if (userStatus == 3) {
                    holder.ivCertLogo.setImageResource(R.mipmap.mine_qishi);
                    holder.tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_F56300));
                } else {
                    // Clearing the drawable keeps a recycled row from showing the logo of an
                    // earlier status-2 or status-3 user.
                    holder.ivCertLogo.setImageDrawable(null);
                    holder.tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_212121));
                }
            } else {
                holder.ivCertLogo.setVisibility(View.GONE);
                holder.tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_212121));

            }

        } else {

            if (userStatus > 1) {
                holder.ivCertLogo.setVisibility(View.VISIBLE);


                if (userStatus == 2) {
                    holder.ivCertLogo.setImageResource(R.mipmap.ic_new_xiu);
                    holder.tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_F65826));
                } else if (userStatus == 3) {
                    holder.ivCertLogo.setImageResource(R.mipmap.ic_cert_goddess);
                    holder.tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_F23F86));
                } else {
                    holder.ivCertLogo.setImageDrawable(null);
                    holder.tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_212121));
                }

            } else {
                holder.ivCertLogo.setVisibility(View.GONE);
                holder.tvNickname.setTextColor(mContext.getResources().getColor(R.color.color_212121));

            }
        }


        // The precise tag shows only for a non-male user whose isPrecise is true.
        if (item.isPrecise() && !isMan) {

            holder.tv_precise.setVisibility(View.VISIBLE);
        } else {

            holder.tv_precise.setVisibility(View.GONE);
        }

        // The level strip is visible only for men, yet its background, icon, number and text
        // colour are still set by gender on every call, even while it is hidden.
        holder.llLevelBg.setVisibility(isMan ? View.VISIBLE : View.GONE);
        holder.llLevelBg.setBackgroundResource(isMan ? R.drawable.shape_man_level_ffa71f_ffde83 : R.drawable.shape_woman_level_e985ec_bd5ddf);
        holder.ivLevelIcon.setImageResource(isMan ? R.mipmap.ic_man_level : R.mipmap.ic_woman_level);
        // String.valueOf turns the level into text, so level 3 shows "3".
        holder.ivLevel.setText(String.valueOf(item.getLevel()));
        holder.ivLevel.setTextColor(mContext.getResources().getColor(isMan ? R.color.level_text_man_color : R.color.level_text_woman_color));

    }


    /**
     * Holds the row's views; ButterKnife.bind in the constructor fills the annotated fields, so
     * they are set once construction succeeds.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        NiceImageView ivAvatar;
        @BindView(R.id.rl_server_avatar)
        RelativeLayout rlServerAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.iv_cert_logo)
        ImageView ivCertLogo;
        @BindView(R.id.tv_user_label)
        TextView tvUserLabel;
        @BindView(R.id.tv_user_label2)
        TextView tvUserLabel2;
        @BindView(R.id.iv_cert_real)
        ImageView ivCertReal;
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
        @BindView(R.id.ll_level_bg)
        LinearLayout llLevelBg;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
