/*
 * Connects the seventeen view fields of UserAdapterBack.ViewHolder to views in one row's root view
 * by id, and detaches them again. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws when the id is missing or its view is not of the named type, so the row layout has to
 * contain every one of these ids with matching classes. unbind nulls all seventeen fields and may
 * be called only once; a second call throws.
 */
package com.ms.xunmi.modules.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.xunmi.R;

public class UserAdapterBack$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder under binding; unbind clears it first, so the null check there can tell a finished
   * binding from a live one.
   */
  private UserAdapterBack.ViewHolder target;

  public UserAdapterBack$ViewHolder_ViewBinding(UserAdapterBack.ViewHolder target, View source) {
    this.target = target;

    // The avatar must be a NiceImageView, not a plain ImageView, because the holder field has that
    // type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", NiceImageView.class);
    target.rlServerAvatar = Utils.findRequiredViewAsType(source, R.id.rl_server_avatar, "field 'rlServerAvatar'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivCertLogo = Utils.findRequiredViewAsType(source, R.id.iv_cert_logo, "field 'ivCertLogo'", ImageView.class);
    target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_label, "field 'tvUserLabel'", TextView.class);
    target.tvUserLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_user_label2, "field 'tvUserLabel2'", TextView.class);
    target.ivCertReal = Utils.findRequiredViewAsType(source, R.id.iv_cert_real, "field 'ivCertReal'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.lyServerInfo = Utils.findRequiredViewAsType(source, R.id.ly_server_info, "field 'lyServerInfo'", LinearLayout.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tv_precise = Utils.findRequiredViewAsType(source, R.id.tv_precise, "field 'tv_precise'", TextView.class);
    target.rlImageCount = Utils.findRequiredViewAsType(source, R.id.rl_image_count, "field 'rlImageCount'", RelativeLayout.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
    // The field named ivLevel receives a TextView, since the adapter writes the level number into
    // it as text.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", TextView.class);
    target.llLevelBg = Utils.findRequiredViewAsType(source, R.id.ll_level_bg, "field 'llLevelBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserAdapterBack.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a repeated call fails at the check
    // above rather than touching the holder again.
    this.target = null;

    target.ivAvatar = null;
    target.rlServerAvatar = null;
    target.tvNickname = null;
    target.ivCertLogo = null;
    target.tvUserLabel = null;
    target.tvUserLabel2 = null;
    target.ivCertReal = null;
    target.tvSign = null;
    target.lyServerInfo = null;
    target.ivOnline = null;
    target.tvOnline = null;
    target.tv_precise = null;
    target.rlImageCount = null;
    target.tvImageCount = null;
    target.ivLevelIcon = null;
    target.ivLevel = null;
    target.llLevelBg = null;
  }
}
