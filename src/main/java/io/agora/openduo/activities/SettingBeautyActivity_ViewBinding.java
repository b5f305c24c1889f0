/*
 * Connects the activity's two view fields to views looked up by id. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and can succeed only once.
 */
package io.agora.openduo.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.faceunity.nama.ui.FaceUnityView;
import com.ms.commonlibrary.R;
import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;

public class SettingBeautyActivity_ViewBinding extends BaseActivity_ViewBinding
    {
    private SettingBeautyActivity target;

    public SettingBeautyActivity_ViewBinding(SettingBeautyActivity activity)
    {
      this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind()
    {
      SettingBeautyActivity target = this.target;
      // A second unbind call lands here, because the first one nulled target.
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mRemotePreviewLayout = null;
      target.faceUnityView = null;
      super.unbind();
    }

    public SettingBeautyActivity_ViewBinding(SettingBeautyActivity target, View view)
    {
      super(target, view);
      this.target = target;
      // The lookup fails when the id is missing or the view has another type; the quoted text
      // names the field in that error.
      target.mRemotePreviewLayout = Utils.findRequiredViewAsType(view, R.id.remote_preview_layout, "field 'mRemotePreviewLayout'", FrameLayout.class);
      target.faceUnityView = Utils.findRequiredViewAsType(view, R.id.fu_view, "field 'faceUnityView'", FaceUnityView.class);
    }
  }
