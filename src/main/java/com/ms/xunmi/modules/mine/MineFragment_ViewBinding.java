/*
 * Connects each MineFragment view field to its view in an inflated layout, and later clears those
 * links. The constructor looks up every id in source, checks the view's type, and assigns it to
 * the matching field. A missing id or wrong type makes the lookup throw, with the field name in
 * the message. unbind clears every field and releases the fragment, so calling it twice throws.
 */
package com.ms.xunmi.modules.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.xunmi.R;
import com.ms.xunmi.ui.widget.banner.Banner;

/**
 * Holds the fragment only between construction and unbind; target being null means the bindings
 * are already cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", NiceImageView.class);
    target.ivUserAvatarState = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_state, "field 'ivUserAvatarState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", TextView.class);
    target.ivRealPeople = Utils.findRequiredViewAsType(source, R.id.iv_real_people, "field 'ivRealPeople'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.llJifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'llJifen'", ConstraintLayout.class);
    target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
    target.llJinbi = Utils.findRequiredViewAsType(source, R.id.ll_jinbi, "field 'llJinbi'", ConstraintLayout.class);
    target.rvMineBot = Utils.findRequiredViewAsType(source, R.id.rv_mine_bot, "field 'rvMineBot'", RecyclerView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvZhyeBtn = Utils.findRequiredViewAsType(source, R.id.tv_zhye_btn, "field 'tvZhyeBtn'", TextView.class);
    target.tvWdsyBtn = Utils.findRequiredViewAsType(source, R.id.tv_wdsy_btn, "field 'tvWdsyBtn'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  /**
   * Subclasses that override this must call super so the fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call fails fast here instead of silently nulling fields on a fragment that
    // is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call even if a
    // field assignment below were to fail.
    this.target = null;

    target.ivAvatar = null;
    target.ivUserAvatarState = null;
    target.tvName = null;
    target.tvUserId = null;
    target.ivSex = null;
    target.ivRealPeople = null;
    target.ivAuth = null;
    target.tvFriend = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.tvJifen = null;
    target.llJifen = null;
    target.tvJinbi = null;
    target.llJinbi = null;
    target.rvMineBot = null;
    target.clTop = null;
    target.nestedScrollView = null;
    target.tvZhyeBtn = null;
    target.tvWdsyBtn = null;
    target.banner = null;
  }
}
