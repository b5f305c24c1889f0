/*
 * Connects NoticeMsgActivity to its layout. The constructor finds each switch by id, stores it in
 * the activity's field and installs a debounced click listener, and unbind reverses those steps.
 * The constructor must finish before any click can reach the activity, and unbind may run only
 * once.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.xunmi.R;

/**
 * Looks up each switch in source and assigns it to the activity's field. Clicks on notification,
 * ring, vibrate and preview go to onLocalSwitchClicked, and clicks on the receive_* switches go to
 * onViewClicked.
 */
public class NoticeMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private NoticeMsgActivity target;

  /**
   * Each view* field holds the same view as the matching activity field. unbind can therefore
   * still detach the listener after the activity's field has been cleared.
   */
  private View viewItemNotification;

  private View viewItemRing;

  private View viewItemVibrate;

  private View viewItemPreview;

  private View viewItemReceiveStrange;

  private View viewItemReceiveAudio;

  private View viewItemReceiveVideo;

  /**
   * target is final so the anonymous listeners can call it. Those listeners hold the activity
   * until unbind removes them.
   */
  public NoticeMsgActivity_ViewBinding(final NoticeMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description if the id is
    // missing from source. A layout without the switch therefore fails at bind time rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.item_notification, "field 'itemNotification' and method 'onLocalSwitchClicked'");
    // castView throws if the view found is not a SwitchButton.
    target.itemNotification = Utils.castView(view, R.id.item_notification, "field 'itemNotification'", SwitchButton.class);
    viewItemNotification = view;
    // After one debounced click, further clicks on any DebouncingOnClickListener are dropped until
    // the main thread runs a posted re-enable task. This way a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocalSwitchClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_ring, "field 'itemRing' and method 'onLocalSwitchClicked'");
    target.itemRing = Utils.castView(view, R.id.item_ring, "field 'itemRing'", SwitchButton.class);
    viewItemRing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocalSwitchClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_vibrate, "field 'itemVibrate' and method 'onLocalSwitchClicked'");
    target.itemVibrate = Utils.castView(view, R.id.item_vibrate, "field 'itemVibrate'", SwitchButton.class);
    viewItemVibrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocalSwitchClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_preview, "field 'itemPreview' and method 'onLocalSwitchClicked'");
    target.itemPreview = Utils.castView(view, R.id.item_preview, "field 'itemPreview'", SwitchButton.class);
    viewItemPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocalSwitchClicked(v);
      }
    });
    // The receive_* switches go to onViewClicked, which saves through the presenter instead of
    // local preferences.
    view = Utils.findRequiredView(source, R.id.item_receive_strange, "field 'itemReceiveStrange' and method 'onViewClicked'");
    target.itemReceiveStrange = Utils.castView(view, R.id.item_receive_strange, "field 'itemReceiveStrange'", SwitchButton.class);
    viewItemReceiveStrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_receive_audio, "field 'itemReceiveAudio' and method 'onViewClicked'");
    target.itemReceiveAudio = Utils.castView(view, R.id.item_receive_audio, "field 'itemReceiveAudio'", SwitchButton.class);
    viewItemReceiveAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_receive_video, "field 'itemReceiveVideo' and method 'onViewClicked'");
    target.itemReceiveVideo = Utils.castView(view, R.id.item_receive_video, "field 'itemReceiveVideo'", SwitchButton.class);
    viewItemReceiveVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target first so the guard catches a second call. It then nulls the activity fields,
    // removes the listeners and calls super.unbind last.
    NoticeMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNotification = null;
    target.itemRing = null;
    target.itemVibrate = null;
    target.itemPreview = null;
    target.itemReceiveStrange = null;
    target.itemReceiveAudio = null;
    target.itemReceiveVideo = null;

    // Removing each listener drops the anonymous object that holds the activity, so a view that
    // outlives the binding no longer reaches it.
    viewItemNotification.setOnClickListener(null);
    viewItemNotification = null;
    viewItemRing.setOnClickListener(null);
    viewItemRing = null;
    viewItemVibrate.setOnClickListener(null);
    viewItemVibrate = null;
    viewItemPreview.setOnClickListener(null);
    viewItemPreview = null;
    viewItemReceiveStrange.setOnClickListener(null);
    viewItemReceiveStrange = null;
    viewItemReceiveAudio.setOnClickListener(null);
    viewItemReceiveAudio = null;
    viewItemReceiveVideo.setOnClickListener(null);
    viewItemReceiveVideo = null;

    super.unbind();
  }
}
