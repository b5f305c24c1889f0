package com.ms.xunmi.modules.mike;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.faceunity.nama.ui.FaceUnityView;
import com.ms.xunmi.R;

/**
 * Adds the two video-only fields on top of the audio call binding.
 */
public class VideoChatActivity_ViewBinding extends AudioChatActivity_ViewBinding {
  private VideoChatActivity target2;

  public VideoChatActivity_ViewBinding(VideoChatActivity target2, View source) {
    super(target2, source);

    this.target2 = target2;

    target2.faceUnityView = Utils.findRequiredViewAsType(source, R.id.fu_view, "field 'faceUnityView'", FaceUnityView.class);
    target2.mMeiyan = Utils.findRequiredViewAsType(source, R.id.iv_meiyan, "field 'mMeiyan'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoChatActivity target2 = this.target2;
    // A second unbind throws. This class's own fields are cleared before the parent's unbind runs.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.faceUnityView = null;
    target2.mMeiyan = null;

    super.unbind();
  }
}
