/*
 * Connects PrivateHarassActivity to its layout. The constructor binds todayLuckIconRl with no
 * listener, then finds the five switches by id, stores each in the activity's field and gives it a
 * debounced listener that calls onViewClicked. unbind reverses those steps and may run only once,
 * because a second call finds target null and throws. The per-view fields keep the five listened
 * views so their listeners can still be detached after the activity's fields are cleared.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;

public class PrivateHarassActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private PrivateHarassActivity target;

  /**
   * Each view* field holds the same switch as the matching activity field, so unbind can detach
   * its listener after the activity's field is nulled.
   */
  private View viewSwitchByTodayIcon;

  private View viewSwitchSendMsgByStrange;

  private View viewSwitchAllowAudioByStrange;

  private View viewSwitchAllowVideoByStrange;

  private View viewSwitchNightNoNotify;

  /**
   * target is final so the anonymous listeners can call it. They hold the activity until unbind
   * removes them.
   */
  public PrivateHarassActivity_ViewBinding(final PrivateHarassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Gets no listener, because the activity only changes its visibility. findRequiredViewAsType
    // finds and casts in one step.
    target.todayLuckIconRl = Utils.findRequiredViewAsType(source, R.id.todayLuckIconRl, "field 'todayLuckIconRl'", RelativeLayout.class);
    // findRequiredView throws with this description if the id is missing from source, and castView
    // throws if the view is not a SwitchButton.
    view = Utils.findRequiredView(source, R.id.switch_by_todayIcon, "field 'switchByTodayIcon' and method 'onViewClicked'");
    target.switchByTodayIcon = Utils.castView(view, R.id.switch_by_todayIcon, "field 'switchByTodayIcon'", SwitchButton.class);
    viewSwitchByTodayIcon = view;
    // After one debounced click, further debounced clicks are dropped until the main thread runs a
    // posted re-enable task, so a double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_send_msg_by_strange, "field 'switchSendMsgByStrange' and method 'onViewClicked'");
    target.switchSendMsgByStrange = Utils.castView(view, R.id.switch_send_msg_by_strange, "field 'switchSendMsgByStrange'", SwitchButton.class);
    viewSwitchSendMsgByStrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_allow_audio_by_strange, "field 'switchAllowAudioByStrange' and method 'onViewClicked'");
    target.switchAllowAudioByStrange = Utils.castView(view, R.id.switch_allow_audio_by_strange, "field 'switchAllowAudioByStrange'", SwitchButton.class);
    viewSwitchAllowAudioByStrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_allow_video_by_strange, "field 'switchAllowVideoByStrange' and method 'onViewClicked'");
    target.switchAllowVideoByStrange = Utils.castView(view, R.id.switch_allow_video_by_strange, "field 'switchAllowVideoByStrange'", SwitchButton.class);
    viewSwitchAllowVideoByStrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_night_no_notify, "field 'switchNightNoNotify' and method 'onViewClicked'");
    target.switchNightNoNotify = Utils.castView(view, R.id.switch_night_no_notify, "field 'switchNightNoNotify'", SwitchButton.class);
    viewSwitchNightNoNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target before anything else, so the guard catches a second call.
    PrivateHarassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first, then the five listeners are detached, and super.unbind
    // runs last.
    target.todayLuckIconRl = null;
    target.switchByTodayIcon = null;
    target.switchSendMsgByStrange = null;
    target.switchAllowAudioByStrange = null;
    target.switchAllowVideoByStrange = null;
    target.switchNightNoNotify = null;

    // Removing each listener drops the anonymous object that holds the activity, so a switch that
    // outlives the binding no longer reaches it.
    viewSwitchByTodayIcon.setOnClickListener(null);
    viewSwitchByTodayIcon = null;
    viewSwitchSendMsgByStrange.setOnClickListener(null);
    viewSwitchSendMsgByStrange = null;
    viewSwitchAllowAudioByStrange.setOnClickListener(null);
    viewSwitchAllowAudioByStrange = null;
    viewSwitchAllowVideoByStrange.setOnClickListener(null);
    viewSwitchAllowVideoByStrange = null;
    viewSwitchNightNoNotify.setOnClickListener(null);
    viewSwitchNightNoNotify = null;

    super.unbind();
  }
}
