/*
 * Click handler on the add tile of UserReportActivity that opens the image picker without cropping
 * and passes the result to ImageResultCallback.
 */
package com.ms.xunmi.sessions.user.activity;

import android.view.View;

import com.luck.picture.lib.config.PictureMimeType;
import com.ms.commonlibrary.util.UploadUtils;
import com.ms.xunmi.ui.widget.PostDateImageView;

class PickImageClickListener implements View.OnClickListener {
    final UserReportActivity activity;
    final PostDateImageView view;


    PickImageClickListener(UserReportActivity activity, PostDateImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The pick limit is five minus the images already chosen, e.g. with 2 selected the picker
        // allows 3 more.
        int currentAdded = activity.selectedMedia.size();
        UploadUtils.getInstance().enableCrop(false)
                .create(activity, PictureMimeType.ofImage(), 5-currentAdded)
                .forResult(new ImageResultCallback(this));
    }
}
