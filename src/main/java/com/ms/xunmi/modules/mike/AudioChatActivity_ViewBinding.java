/*
 * Butter Knife binding for AudioChatActivity. The constructor first lets the base binding bind its
 * views, then finds each required call-screen view and stores it on the activity. It also wires
 * five clickable views to the activity's single onViewClicked handler through debouncing
 * listeners. Each clickable view is kept in a field here so unbind can detach its listener. unbind
 * nulls the activity's fields, removes the listeners and then calls the base unbind, and it throws
 * if called twice.
 */
package com.ms.xunmi.modules.mike;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.xunmi.R;

public class AudioChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AudioChatActivity target;

  /**
   * These views are held only so unbind can clear their click listeners. giftView has no matching
   * activity field, so this is its only reference from the binding.
   */
  private View btnAnswerView;
  private View btnCutView;
  private View btnCutCallingView;
  private View giftView;
  private View btnMinimizeView;

  public AudioChatActivity_ViewBinding(AudioChatActivity target, View source) {
    // super binds the base activity's views before this class adds the call-screen ones.
    super(target, source);

    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", ConstraintLayout.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.user_portrait, "field 'userPortrait'", NiceImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCallMessage = Utils.findRequiredViewAsType(source, R.id.tv_call_message, "field 'tvCallMessage'", TextView.class);
    target.inCall = Utils.findRequiredViewAsType(source, R.id.inCall, "field 'inCall'", LinearLayout.class);

    // The local view is reused for each clickable lookup. findRequiredView fetches the view
    // untyped so a listener can be attached, and castView then checks its type before it is
    // assigned to the field.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'onViewClicked'");
    target.btnAnswer = Utils.castView(view, R.id.btn_answer, "field 'btnAnswer'", LinearLayout.class);
    btnAnswerView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
    // handled the current click. A burst of rapid taps therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button shares onViewClicked, so the activity has to tell them apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_cut, "field 'btnCut' and method 'onViewClicked'");
    target.btnCut = Utils.castView(view, R.id.btn_cut, "field 'btnCut'", LinearLayout.class);
    btnCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.rlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    target.controlCall = Utils.findRequiredViewAsType(source, R.id.controlCall, "field 'controlCall'", LinearLayout.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tvPriceTip, "field 'tvPriceTip'", TextView.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTimer'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btn_cut_calling, "field 'btnCutCalling' and method 'onViewClicked'");
    target.btnCutCalling = Utils.castView(view, R.id.btn_cut_calling, "field 'btnCutCalling'", LinearLayout.class);
    btnCutCallingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.localAudioMute = Utils.findRequiredViewAsType(source, R.id.localAudioMute, "field 'localAudioMute'", ImageView.class);
    target.llSpeaker = Utils.findRequiredViewAsType(source, R.id.ll_speaker, "field 'llSpeaker'", LinearLayout.class);
    target.btnSpeaker = Utils.findRequiredViewAsType(source, R.id.btn_speaker, "field 'btnSpeaker'", ImageView.class);
    target.llLeftView = Utils.findRequiredViewAsType(source, R.id.ll_left_view, "field 'llLeftView'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.btn_minimize2, "field 'mBtnMinimize2' and method 'onViewClicked'");
    target.mBtnMinimize2 = Utils.castView(view, R.id.btn_minimize2, "field 'mBtnMinimize2'", ImageView.class);
    btnMinimizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // bgMikeMask is bound as a plain View, so no type check is applied.
    target.bgMikeMask = Utils.findRequiredView(source, R.id.bg_mike_mask, "field 'bgMikeMask'");
    target.ivCameraSwitch = Utils.findRequiredViewAsType(source, R.id.iv_camera_switch, "field 'ivCameraSwitch'", ImageView.class);
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'mPreviewLayout'", FrameLayout.class);

    // The gift button is bound only for its click. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_send_gift, "method 'onViewClicked'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioChatActivity target = this.target;
    // target is the bound flag. A non-null value means the bindings are live, and unbind nulls it
    // at once so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.layoutUser = null;
    target.userPortrait = null;
    target.tvUsername = null;
    target.tvCallMessage = null;
    target.inCall = null;
    target.btnAnswer = null;
    target.btnCut = null;
    target.rlCall = null;
    target.controlCall = null;
    target.tvPriceTip = null;
    target.mTvTimer = null;
    target.btnCutCalling = null;
    target.localAudioMute = null;
    target.llSpeaker = null;
    target.btnSpeaker = null;
    target.llLeftView = null;
    target.mBtnMinimize2 = null;
    target.bgMikeMask = null;
    target.ivCameraSwitch = null;
    target.mPreviewLayout = null;

    // The listeners captured the activity, so removing them stops the detached views from calling
    // into it or keeping it reachable.
    btnAnswerView.setOnClickListener(null);
    btnAnswerView = null;
    btnCutView.setOnClickListener(null);
    btnCutView = null;
    btnCutCallingView.setOnClickListener(null);
    btnCutCallingView = null;
    btnMinimizeView.setOnClickListener(null);
    btnMinimizeView = null;
    giftView.setOnClickListener(null);
    giftView = null;

    // The base unbind runs last, the reverse of the constructor, where super bound first.
    super.unbind();
  }
}
