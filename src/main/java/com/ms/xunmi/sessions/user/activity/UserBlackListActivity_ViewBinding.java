/*
 * Binds UserBlackListActivity's three view fields by id and clears them on unbind. The base
 * binding runs first, then ButterKnife's findRequiredViewAsType fills each field and fails, naming
 * the field, if the id is missing or the view has another type. unbind clears its target reference
 * before nulling the fields and calling the base unbind.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.commonlibrary.ui.widget.refresh.SmartSwipeRefreshLayout;
import com.ms.xunmi.R;

public class UserBlackListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserBlackListActivity target;

  public UserBlackListActivity_ViewBinding(UserBlackListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartSwipeRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserBlackListActivity target = this.target;
    // Calling unbind twice throws here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;

    super.unbind();
  }
}
