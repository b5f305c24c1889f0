/*
 * Binds SafeAccountActivity's five view fields to their layout views by id and clears them again
 * on unbind. The constructor lets the base binding run first, then looks up each id under source
 * with ButterKnife's findRequiredViewAsType, which fails when a view is missing or has another
 * type and names the quoted field in its message. unbind clears its own target reference first,
 * then nulls each view field before the base class cleans up.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;

public class SafeAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SafeAccountActivity target;

  public SafeAccountActivity_ViewBinding(SafeAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.itemModifyPassword = Utils.findRequiredViewAsType(source, R.id.rlFixPwd, "field 'itemModifyPassword'", RelativeLayout.class);
    target.rlCancelAccount = Utils.findRequiredViewAsType(source, R.id.rlCancelAccount, "field 'rlCancelAccount'", RelativeLayout.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
  }

  @Override
  public void unbind() {
    SafeAccountActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvPhone = null;
    target.itemModifyPassword = null;
    target.rlCancelAccount = null;
    target.tvModify = null;

    super.unbind();
  }
}
