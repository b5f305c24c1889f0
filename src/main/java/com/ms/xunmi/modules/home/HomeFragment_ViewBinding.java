/*
 * Butter Knife view binding for HomeFragment. The constructor looks up four views by id in the
 * source view and stores them in the fragment's fields. unbind clears those fields again. The
 * lookups are the required kind, so a layout that lacks one of these ids, or holds the wrong view
 * type, fails during binding.
 */
package com.ms.xunmi.modules.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.xunmi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.magicIndicatorLL = Utils.findRequiredViewAsType(source, R.id.magicIndicatorLL, "field 'magicIndicatorLL'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.lbsParkTips = Utils.findRequiredViewAsType(source, R.id.lbs_park_tips, "field 'lbsParkTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once. Because target is cleared below, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once the binding is
    // released.
    target.magicIndicatorLL = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.lbsParkTips = null;
  }
}
