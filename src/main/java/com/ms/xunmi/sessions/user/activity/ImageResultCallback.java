/*
 * Handles the images returned by the picture selector for a UserReportActivity. Each picked item
 * becomes a thumbnail with a delete button in flImages, is added to selectedMedia and starts its
 * own upload through UploadResultCallback. The add tile is taken out before the new thumbnails go
 * in and is put back after them while fewer than five views are in the layout.
 */
package com.ms.xunmi.sessions.user.activity;

import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ms.xunmi.sessions.presenters.UploadPresenter;
import com.ms.xunmi.ui.widget.PostDateImageView;

import java.util.List;

class ImageResultCallback implements OnResultCallbackListener<LocalMedia> {
    protected final PickImageClickListener pickListener;

    ImageResultCallback(PickImageClickListener listener) {
        this.pickListener = listener;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        pickListener.activity.showLoading();
        // Taking the add tile out first keeps it after the new thumbnails when it is re-added
        // below.
        pickListener.activity.flImages.removeView(pickListener.view);
        for (LocalMedia media : result) {
            PostDateImageView imageView = new PostDateImageView(pickListener.activity.mContext);
            imageView.setImageWithLocalMedia(media, pickListener.activity.selectedMedia);
            PostDateImageView addButton = pickListener.view;
            imageView.setBtnDelOnClickListener(view -> {
                // The position is read before the media leaves selectedMedia, and that same
                // position is then removed from uploadedUrls.
                int index = pickListener.activity.selectedMedia.indexOf(media);
                pickListener.activity.flImages.removeView(imageView);
                pickListener.activity.selectedMedia.remove(media);
                pickListener.activity.uploadedUrls.remove(index);
                if (pickListener.activity.flImages.indexOfChild(addButton) == -1 && (pickListener.activity.flImages.getChildCount() < 5)) {
                    pickListener.activity.flImages.addView(addButton);
                }
            });

            pickListener.activity.flImages.addView(imageView);
            pickListener.activity.selectedMedia.add(media);

            // Each picked item requests upload parameters with the "user" argument, and the
            // callback then uploads that item's file.
            new UploadPresenter<>().loadUploadParams("user", new UploadResultCallback(this, media));
        }

        if (pickListener.activity.flImages.getChildCount() < 5) {
            pickListener.activity.flImages.addView(pickListener.view);
        }
    }

    @Override
    public void onCancel() {
        // 取消
        Log.i(pickListener.activity.TAG, "PictureSelector Cancel");
    }
}
