/*
 * Fills LoginMainActivity's four view fields from the inflated layout when constructed and sets
 * them back to null on unbind. The base binding handles its own views through the super calls.
 */
package com.ms.xunmi.sessions.register.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;
import com.ms.xunmi.ui.widget.ColorClickTextView;

public class LoginMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only for unbind; set to null there, which marks the bindings as cleared.
     */
    private LoginMainActivity target;

    public LoginMainActivity_ViewBinding(LoginMainActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at once if the id is missing or of another type, and the quoted field
        // name appears in that error.
        target.tvColorClick = Utils.findRequiredViewAsType(source, R.id.tvColorClick, "field 'tvColorClick'", ColorClickTextView.class);
        target.btnPhoneLogin = Utils.findRequiredViewAsType(source, R.id.btn_phone_login, "field 'btnPhoneLogin'", Button.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginMainActivity target = this.target;
        // A second unbind throws instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvColorClick = null;
        target.btnPhoneLogin = null;
        target.tvOther = null;
        target.ivSelected = null;

        // The base bindings are released after this class's own fields.
        super.unbind();
    }
}
