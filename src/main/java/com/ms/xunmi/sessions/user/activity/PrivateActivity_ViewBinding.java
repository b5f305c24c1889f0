/*
 * Binds PrivateActivity's two switches with debounced click listeners that call onViewClicked. It
 * binds rlBlack with no listener, since the activity installs its own. unbind throws if called
 * twice, nulls all three activity fields and detaches only the two listeners this class installed.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;

public class PrivateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivateActivity target;

  private View viewSwitchInRank;

  private View viewSwitchLocation;

  public PrivateActivity_ViewBinding(final PrivateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not a SwitchButton.
    view = Utils.findRequiredView(source, R.id.switchInRank, "field 'switchInRank' and method 'onViewClicked'");
    target.switchInRank = Utils.castView(view, R.id.switchInRank, "field 'switchInRank'", SwitchButton.class);
    viewSwitchInRank = view;
    // After one debounced click, further debounced clicks are dropped until the main thread runs a
    // posted re-enable task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchLocation, "field 'switchLocation' and method 'onViewClicked'");
    target.switchLocation = Utils.castView(view, R.id.switchLocation, "field 'switchLocation'", SwitchButton.class);
    viewSwitchLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds and casts in one step. No view field is kept because there is
    // no listener to remove later.
    target.rlBlack = Utils.findRequiredViewAsType(source, R.id.rlBlack, "field 'rlBlack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrivateActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchInRank = null;
    target.switchLocation = null;
    target.rlBlack = null;

    viewSwitchInRank.setOnClickListener(null);
    viewSwitchInRank = null;
    viewSwitchLocation.setOnClickListener(null);
    viewSwitchLocation = null;

    super.unbind();
  }
}
