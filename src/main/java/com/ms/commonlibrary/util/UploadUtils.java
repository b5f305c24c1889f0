/*
 * Sets up PictureSelector gallery pickers with the app's defaults and picks a usable file path
 * from a chosen item. A caller takes the shared instance, may set enableCrop, then calls create,
 * adds any further settings to the returned model and starts it; getMediaPath later reads each
 * result.
 */
package com.ms.commonlibrary.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Opens PictureSelector's gallery with the app's settings.
 */
public class UploadUtils {

    private static final UploadUtils INSTANCE = new UploadUtils();
    /**
     * Kept on the shared instance, so a value set for one picker stays in force for every later
     * create call until it is set again.
     */
    private boolean enableCrop;

    public static UploadUtils getInstance() {
        return INSTANCE;
    }

    public UploadUtils enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel create(Activity activity, int mimeType, int maxCount) {
        return configure(PictureSelector.create(activity), mimeType, maxCount);
    }

    public PictureSelectionModel create(Fragment fragment, int mimeType, int maxCount) {
        return configure(PictureSelector.create(fragment), mimeType, maxCount);
    }

    private PictureSelectionModel configure(PictureSelector selector, int mimeType, int maxCount) {
        return selector.openGallery(mimeType)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxCount)
                .isCamera(true)
                .isEnableCrop(enableCrop)
                .isCompress(true);
    }

    /** The best local path of a picked item: compressed, then cropped, then the Android Q copy, then the real path. */
    public static String getMediaPath(LocalMedia media) {
        // The flag alone is not relied on: an empty path falls through to the next choice.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        // An item with no real path falls back to its plain path.
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }
}
