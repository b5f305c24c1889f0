/*
 * Binds the views of a LoginCodeActivity for ButterKnife. The constructor first lets the base
 * class bind its own views, then looks up each view here by id in source, casts it and assigns it
 * to the matching target field. unbind clears these fields before calling the base unbind.
 */
package com.ms.xunmi.sessions.register.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;
import com.ms.xunmi.ui.widget.ColorClickTextView;

public class LoginCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginCodeActivity target;

  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
    target.tvColorClick = Utils.findRequiredViewAsType(source, R.id.tvColorClick, "field 'tvColorClick'", ColorClickTextView.class);
    target.btnLoginPassword = Utils.findRequiredViewAsType(source, R.id.btn_login_password, "field 'btnLoginPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.ivSelected = null;
    target.tvColorClick = null;
    target.btnLoginPassword = null;

    super.unbind();
  }
}
