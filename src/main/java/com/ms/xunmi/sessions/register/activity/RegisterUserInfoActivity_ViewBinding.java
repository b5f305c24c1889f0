/*
 * Connects the five bound view fields of RegisterUserInfoActivity to the views found by id in
 * source, and clears them in unbind. Each lookup throws when its id is absent or its view has
 * another type. unbind throws on a second call because the first one nulls target.
 */
package com.ms.xunmi.sessions.register.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;

public class RegisterUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RegisterUserInfoActivity target;

    public RegisterUserInfoActivity_ViewBinding(RegisterUserInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivGenderMan = Utils.findRequiredViewAsType(source, R.id.iv_gender_man, "field 'ivGenderMan'", ImageView.class);
        target.ivGenderWoman = Utils.findRequiredViewAsType(source, R.id.iv_gender_woman, "field 'ivGenderWoman'", ImageView.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
        target.tvSelectMan = Utils.findRequiredViewAsType(source, R.id.tv_select_man, "field 'tvSelectMan'", ImageView.class);
        target.tvSelectWoman = Utils.findRequiredViewAsType(source, R.id.tv_select_woman, "field 'tvSelectWoman'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The base class's unbind runs only after this class's fields are cleared.
        RegisterUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGenderMan = null;
        target.ivGenderWoman = null;
        target.btnStart = null;
        target.tvSelectMan = null;
        target.tvSelectWoman = null;

        super.unbind();
    }
}
