/*
 * Binds SystemMessageActivity's four view fields to their layout views by id and releases them on
 * unbind. The base binding runs first. Each field is then filled with ButterKnife's
 * findRequiredViewAsType, which fails if the id is absent or the view has another type and names
 * the field in its message. unbind clears its target reference before nulling the fields, then
 * calls the base unbind.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.commonlibrary.ui.widget.refresh.SmartSwipeRefreshLayout;
import com.ms.xunmi.R;

public class SystemMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SystemMessageActivity target;

  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llAppToolbar = Utils.findRequiredViewAsType(source, R.id.ll_app_toolbar, "field 'llAppToolbar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartSwipeRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // Throws if unbind already ran, because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAppToolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;

    super.unbind();
  }
}
