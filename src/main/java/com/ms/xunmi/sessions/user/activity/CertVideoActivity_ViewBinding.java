/*
 * Binds seventeen views of CertVideoActivity into its fields by resource id: the scrolling upload
 * form, the picture and video pickers, the example images, the submit text and the result panel.
 * unbind nulls the same seventeen fields and then runs the base unbind, so the activity no longer
 * refers to the views once it is torn down.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;

public class CertVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CertVideoActivity target;

  /**
   * The base class binds its own views first; a missing id or wrong view type makes this
   * constructor throw with the quoted field name.
   */
  public CertVideoActivity_ViewBinding(CertVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", NestedScrollView.class);
    target.ivPicFront = Utils.findRequiredViewAsType(source, R.id.ivPicFront, "field 'ivPicFront'", ImageView.class);
    target.llIdFront = Utils.findRequiredViewAsType(source, R.id.llIdFront, "field 'llIdFront'", LinearLayout.class);
    target.ivPicVideo = Utils.findRequiredViewAsType(source, R.id.ivPicVideo, "field 'ivPicVideo'", ImageView.class);
    target.ivUP = Utils.findRequiredViewAsType(source, R.id.ivUP, "field 'ivUP'", ImageView.class);
    target.llIdback = Utils.findRequiredViewAsType(source, R.id.llIdback, "field 'llIdback'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    target.tvExampleTitle = Utils.findRequiredViewAsType(source, R.id.tv_example_title, "field 'tvExampleTitle'", TextView.class);
    target.llExample = Utils.findRequiredViewAsType(source, R.id.ll_example, "field 'llExample'", LinearLayout.class);
    target.resultIcon = Utils.findRequiredViewAsType(source, R.id.result_icon, "field 'resultIcon'", ImageView.class);
    // The field name lyRetult and the id ly_retult are spelled as in the activity and the layout,
    // so renaming one side breaks the binding.
    target.lyRetult = Utils.findRequiredViewAsType(source, R.id.ly_retult, "field 'lyRetult'", FrameLayout.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'resultTitle'", TextView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
    target.resultButton = Utils.findRequiredViewAsType(source, R.id.result_button, "field 'resultButton'", Button.class);
  }

  @Override
  public void unbind() {
    CertVideoActivity target = this.target;
    // The target is cleared before the fields, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.ivPicFront = null;
    target.llIdFront = null;
    target.ivPicVideo = null;
    target.ivUP = null;
    target.llIdback = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivPlay = null;
    target.tvAuthentication = null;
    target.tvExampleTitle = null;
    target.llExample = null;
    target.resultIcon = null;
    target.lyRetult = null;
    target.resultTitle = null;
    target.resultText = null;
    target.resultButton = null;

    // The base views are released last, after every field of this class has been nulled.
    super.unbind();
  }
}
