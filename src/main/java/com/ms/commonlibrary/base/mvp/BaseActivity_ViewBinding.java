package com.ms.commonlibrary.base.mvp;

import android.view.View;

import butterknife.Unbinder;

/**
 * Binding of BaseActivity, the parent of every screen binding. BaseActivity binds no views itself.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
