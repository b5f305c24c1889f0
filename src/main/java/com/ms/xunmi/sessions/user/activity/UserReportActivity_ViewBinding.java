/*
 * Binds the nine views of the user report layout to UserReportActivity's fields and nulls them
 * again on unbind, after which the base binding clears its own.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;
import com.nex3z.flowlayout.FlowLayout;

public class UserReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserReportActivity target;

  public UserReportActivity_ViewBinding(UserReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different class; the view for fl_images must be the com.nex3z FlowLayout.
    target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    target.llFlImages = Utils.findRequiredViewAsType(source, R.id.ll_fl_images, "field 'llFlImages'", LinearLayout.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", TextView.class);
    target.flImages = Utils.findRequiredViewAsType(source, R.id.fl_images, "field 'flImages'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    UserReportActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any later access from the activity sees null instead of a
    // detached view.
    target.tvReportTitle = null;
    target.recyclerView = null;
    target.etContent = null;
    target.tvLimitNum = null;
    target.llDesc = null;
    target.llUpload = null;
    target.llFlImages = null;
    target.btnReport = null;
    target.flImages = null;

    // Base bindings are cleared last.
    super.unbind();
  }
}
