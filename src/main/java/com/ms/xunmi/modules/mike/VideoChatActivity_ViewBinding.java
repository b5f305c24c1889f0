/*
 * Binds the two video-only views, the FaceUnity panel and the mMeiyan button, after super has
 * bound the audio call views. unbind clears these two fields before delegating, so the audio
 * base's views are released last, and it throws if called a second time.
 */
package com.ms.xunmi.modules.mike;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.faceunity.nama.ui.FaceUnityView;
import com.ms.xunmi.R;

public class VideoChatActivity_ViewBinding extends AudioChatActivity_ViewBinding {
  private VideoChatActivity target;

  public VideoChatActivity_ViewBinding(VideoChatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.faceUnityView = Utils.findRequiredViewAsType(source, R.id.fu_view, "field 'faceUnityView'", FaceUnityView.class);
    target.mMeiyan = Utils.findRequiredViewAsType(source, R.id.iv_meiyan, "field 'mMeiyan'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faceUnityView = null;
    target.mMeiyan = null;

    super.unbind();
  }
}
