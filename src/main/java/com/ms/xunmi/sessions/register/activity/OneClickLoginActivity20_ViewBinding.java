/*
 * Connects the four bound view fields of OneClickLoginActivity20 to the views found by id in
 * source, and clears them again in unbind. findRequiredViewAsType throws when an id is absent or
 * its view has another type, so the layout must contain all four.
 */
package com.ms.xunmi.sessions.register.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;
import com.ms.xunmi.ui.widget.ColorClickTextView;

public class OneClickLoginActivity20_ViewBinding extends BaseActivity_ViewBinding {
    private OneClickLoginActivity20 target;

    public OneClickLoginActivity20_ViewBinding(OneClickLoginActivity20 target, View source) {
        super(target, source);

        this.target = target;

        target.tvColorClick = Utils.findRequiredViewAsType(source, R.id.tvColorClick, "field 'tvColorClick'", ColorClickTextView.class);
        target.rlOtherPhone = Utils.findRequiredViewAsType(source, R.id.rlOtherPhone, "field 'rlOtherPhone'", RelativeLayout.class);
        target.tvLoginByPwd = Utils.findRequiredViewAsType(source, R.id.tvLoginByPwd, "field 'tvLoginByPwd'", TextView.class);
        target.rlOneCLick = Utils.findRequiredViewAsType(source, R.id.rlOneCLick, "field 'rlOneCLick'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OneClickLoginActivity20 target = this.target;
        // unbind may run only once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvColorClick = null;
        target.rlOtherPhone = null;
        target.tvLoginByPwd = null;
        target.rlOneCLick = null;

        super.unbind();
    }
}
