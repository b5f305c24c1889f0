/*
 * Binds the contact screen's views to its activity: after the base class binds its own views, it
 * looks up the list, the swipe-refresh layout and the empty-state view by id and stores them in
 * the activity's fields.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.commonlibrary.ui.widget.refresh.SmartSwipeRefreshLayout;
import com.ms.xunmi.R;

public class UserContactActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserContactActivity target;

    public UserContactActivity_ViewBinding(UserContactActivity target, View source) {
        super(target, source);
        this.target = target;
        // The required lookups fail at once if the id is missing from the layout or the view has
        // the wrong type, so a layout change shows up when the screen opens.
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartSwipeRefreshLayout.class);
        target.rlEmpty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    }

    @Override
    public void unbind() {
        UserContactActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.rlEmpty = null;
        // This class's own fields are nulled first; then the base class releases what it bound.
        super.unbind();
    }
}
