/*
 * Binds the views of the UserInfoActivity layout to that activity's fields and clears them again.
 * The constructor looks up each id in the given root view and assigns the matching field. unbind
 * nulls the same fields, then lets the base binding clear its own, and it can run only once per
 * binding.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;
import com.nex3z.flowlayout.FlowLayout;
import com.youth.banner.Banner;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept only so unbind knows which activity to clear; null means unbind has already run.
   */
  private UserInfoActivity target;

  /**
   * source is the root view searched for every id, and target receives the views that are found.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    // The base class binds its own views before the fields below are looked up.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the
    // source view or the view is not of the given class, so the layout must contain every id
    // listed here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tobBack = Utils.findRequiredViewAsType(source, R.id.tob_back, "field 'tobBack'", ImageView.class);
    target.tobTitle = Utils.findRequiredViewAsType(source, R.id.tob_title, "field 'tobTitle'", TextView.class);
    target.tobMore = Utils.findRequiredViewAsType(source, R.id.tob_more, "field 'tobMore'", ImageView.class);
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar2'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // This id is bound as a TextView, so the view in the layout must be a TextView or a subclass
    // of it.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", TextView.class);
    target.ivRealPeople = Utils.findRequiredViewAsType(source, R.id.iv_real_people, "field 'ivRealPeople'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.clPhoto = Utils.findRequiredViewAsType(source, R.id.cl_photo, "field 'clPhoto'", ConstraintLayout.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    target.tvMorePhoto = Utils.findRequiredViewAsType(source, R.id.tv_more_photo, "field 'tvMorePhoto'", TextView.class);
    target.btnAlbumAdd = Utils.findRequiredViewAsType(source, R.id.btn_album_add, "field 'btnAlbumAdd'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    // lynoimg is filled from the ly_noimg id.
    target.lynoimg = Utils.findRequiredViewAsType(source, R.id.ly_noimg, "field 'lynoimg'", LinearLayout.class);
    target.ivIsSelf = Utils.findRequiredViewAsType(source, R.id.iv_is_self, "field 'ivIsSelf'", ImageView.class);
    target.tvIsReal = Utils.findRequiredViewAsType(source, R.id.tv_is_real, "field 'tvIsReal'", TextView.class);
    target.tvRealStatus = Utils.findRequiredViewAsType(source, R.id.tv_real_status, "field 'tvRealStatus'", TextView.class);
    target.rlIsReal = Utils.findRequiredViewAsType(source, R.id.rl_is_real, "field 'rlIsReal'", RelativeLayout.class);
    // This field is filled from the iv_is_video id, not an id matching its own name, so changing
    // either id in the layout changes which view it holds.
    target.ivIsReal = Utils.findRequiredViewAsType(source, R.id.iv_is_video, "field 'ivIsReal'", ImageView.class);
    target.tvIsVideo = Utils.findRequiredViewAsType(source, R.id.tv_is_video, "field 'tvIsVideo'", TextView.class);
    target.tvVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'tvVideoStatus'", TextView.class);
    target.rlIsVideo = Utils.findRequiredViewAsType(source, R.id.rl_is_video, "field 'rlIsVideo'", RelativeLayout.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.rvUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_user_info, "field 'rvUserInfo'", RecyclerView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // This field and the next read the iv_call_video and tv_call_video ids.
    target.ivAccost = Utils.findRequiredViewAsType(source, R.id.iv_call_video, "field 'ivAccost'", ImageView.class);
    target.tvAccost = Utils.findRequiredViewAsType(source, R.id.tv_call_video, "field 'tvAccost'", TextView.class);
    target.llCallVideo = Utils.findRequiredViewAsType(source, R.id.ll_call_video, "field 'llCallVideo'", LinearLayout.class);
    target.tvChatMessage = Utils.findRequiredViewAsType(source, R.id.tv_chat_message, "field 'tvChatMessage'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // scrollRoot must be a NestedScrollView in the layout, or the class check fails.
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'scrollRoot'", NestedScrollView.class);
    target.llIsOnline = Utils.findRequiredViewAsType(source, R.id.ll_is_online, "field 'llIsOnline'", LinearLayout.class);
    // FlowLayout here is the com.nex3z class, which the layout must use for this id.
    target.flHobby = Utils.findRequiredViewAsType(source, R.id.fl_hobby, "field 'flHobby'", FlowLayout.class);
    target.llEmptyHobby = Utils.findRequiredViewAsType(source, R.id.ll_empty_hobby, "field 'llEmptyHobby'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first, and the local copy is used to reach the fields below.
    this.target = null;

    // After every bound field is nulled, any code in the activity that reads these fields after
    // unbind sees null.
    target.banner = null;
    target.ivAvatar = null;
    target.tobBack = null;
    target.tobTitle = null;
    target.tobMore = null;
    target.toolbar2 = null;
    target.tvName = null;
    target.ivSex = null;
    target.ivRealPeople = null;
    target.ivAuth = null;
    target.tvSign = null;
    target.clPhoto = null;
    target.tvPhoto = null;
    target.tvMorePhoto = null;
    target.btnAlbumAdd = null;
    target.rvPhoto = null;
    target.lynoimg = null;
    target.ivIsSelf = null;
    target.tvIsReal = null;
    target.tvRealStatus = null;
    target.rlIsReal = null;
    target.ivIsReal = null;
    target.tvIsVideo = null;
    target.tvVideoStatus = null;
    target.rlIsVideo = null;
    target.tvUserInfo = null;
    target.rvUserInfo = null;
    target.tvEdit = null;
    target.ivAccost = null;
    target.tvAccost = null;
    target.llCallVideo = null;
    target.tvChatMessage = null;
    target.tvAttention = null;
    target.llOperate = null;
    target.llOther = null;
    target.llBottom = null;
    target.scrollRoot = null;
    target.llIsOnline = null;
    target.flHobby = null;
    target.llEmptyHobby = null;

    // The base class clears its own bindings last, after this subclass's fields.
    super.unbind();
  }
}
