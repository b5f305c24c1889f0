/*
 * Binds the four form views of CertRealActivity, three text inputs and one button, into its fields
 * by resource id after the base binding has run, and clears them on unbind so the activity no
 * longer holds the views.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;

public class CertRealActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CertRealActivity target;

  public CertRealActivity_ViewBinding(CertRealActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name goes into the error message when the id is missing from the layout or
    // the view has another type, so a layout mismatch fails as soon as the activity binds.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.etIdNum, "field 'etIdNum'", EditText.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CertRealActivity target = this.target;
    // Unbinding twice throws, because the first call nulls the target; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etName = null;
    target.etIdNum = null;
    target.tvBtn = null;

    // The base fields are cleared after this class's own fields, the reverse of the order used
    // when binding.
    super.unbind();
  }
}
