package com.ms.xunmi.modules.msg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.xunmi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeMsgFragment_ViewBinding implements Unbinder {
  private HomeMsgFragment target;

  public HomeMsgFragment_ViewBinding(HomeMsgFragment target, View source) {
    this.target = target;

    target.magicIndicatorLL = Utils.findRequiredViewAsType(source, R.id.magicIndicatorLL, "field 'magicIndicatorLL'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicatorLL = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
