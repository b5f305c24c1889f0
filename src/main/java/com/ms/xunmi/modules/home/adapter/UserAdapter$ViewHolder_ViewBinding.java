/*
 * Connects each of the eight view fields of UserAdapter.ViewHolder to the view with the matching
 * id inside one row's root view, and later detaches them. The constructor resolves every field
 * through Utils.findRequiredViewAsType, which throws when an id is absent or its view has another
 * type, so the row layout must hold all eight ids. unbind nulls the same fields and works once per
 * binding.
 */
package com.ms.xunmi.modules.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.xunmi.R;

public class UserAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserAdapter.ViewHolder target;

  public UserAdapter$ViewHolder_ViewBinding(UserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'ivAvatar'", ImageView.class);
    target.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.btnSayHello = Utils.findRequiredViewAsType(source, R.id.btn_sayHello, "field 'btnSayHello'", TextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'tvUserGender'", TextView.class);
    target.tvUserCity = Utils.findRequiredViewAsType(source, R.id.tv_user_city, "field 'tvUserCity'", TextView.class);
    target.tvUserJob = Utils.findRequiredViewAsType(source, R.id.tv_user_job, "field 'tvUserJob'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.llOnline = null;
    target.tvNickname = null;
    target.btnSayHello = null;
    target.tvUserGender = null;
    target.tvUserCity = null;
    target.tvUserJob = null;
    target.tvSign = null;
  }
}
