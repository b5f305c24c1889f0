/*
 * Connects SettingNewActivity's fields to views found inside a source view and attaches click
 * handlers to the beauty and logout rows. The constructor looks up each view by id and fails if it
 * is missing or of the wrong type. Both clickable views route to target.onViewClicked through a
 * DebouncingOnClickListener. unbind reverses this by nulling each field and detaching both
 * listeners, then calls the parent unbind.
 */
package com.ms.xunmi.sessions.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.commonlibrary.ui.widget.CommonItemView;
import com.ms.xunmi.R;

public class SettingNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingNewActivity target;

  /**
   * Kept so that unbind can remove the listeners even after the target's fields have been cleared.
   */
  private View viewBeauty;

  private View viewLoginOut;

  public SettingNewActivity_ViewBinding(final SettingNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlCert = Utils.findRequiredViewAsType(source, R.id.rl_cert, "field 'rlCert'", CommonItemView.class);
    target.rlNotify = Utils.findRequiredViewAsType(source, R.id.rl_notify, "field 'rlNotify'", CommonItemView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.rl_beauty, "field 'rlBeauty' and method 'onViewClicked'");
    target.rlBeauty = Utils.castView(view, R.id.rl_beauty, "field 'rlBeauty'", CommonItemView.class);
    viewBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBlackList = Utils.findRequiredViewAsType(source, R.id.rl_black_list, "field 'rlBlackList'", CommonItemView.class);
    target.rlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rlClearCache'", CommonItemView.class);
    target.rlAccountSecurity = Utils.findRequiredViewAsType(source, R.id.rl_account_security, "field 'rlAccountSecurity'", CommonItemView.class);
    target.rlHelpCenter = Utils.findRequiredViewAsType(source, R.id.rl_help_center, "field 'rlHelpCenter'", CommonItemView.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", CommonItemView.class);
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tvLoginOut, "field 'tvLoginOut'", TextView.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingNewActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCert = null;
    target.rlNotify = null;
    target.rlBeauty = null;
    target.rlBlackList = null;
    target.rlClearCache = null;
    target.rlAccountSecurity = null;
    target.rlHelpCenter = null;
    target.rlAboutUs = null;
    target.tvLoginOut = null;

    // The listeners are removed so that the views no longer hold the target activity captured by
    // the anonymous click handlers.
    viewBeauty.setOnClickListener(null);
    viewBeauty = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;

    super.unbind();
  }
}
