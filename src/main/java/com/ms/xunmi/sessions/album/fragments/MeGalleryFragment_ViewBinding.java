/*
 * Binds the PhotoView with id iv_gallery into MeGalleryFragment.ivGallery on construction and
 * clears it on unbind.
 */
package com.ms.xunmi.sessions.album.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.ms.xunmi.R;

public class MeGalleryFragment_ViewBinding implements Unbinder {
  private MeGalleryFragment target;

  public MeGalleryFragment_ViewBinding(MeGalleryFragment target, View source) {
    this.target = target;

    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", PhotoView.class);

  }

  @Override
  public void unbind() {
    MeGalleryFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view reference so the fragment no longer holds the destroyed view.
    target.ivGallery = null;
  }
}
