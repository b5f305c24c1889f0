package com.ms.commonlibrary.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.ms.commonlibrary.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /** The first frame of a local video, or null when it can't be read. */
    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Saves the bitmap as a JPEG in the cache folder and returns the file (null on failure). */
    public static File conversionBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(BaseApp.getInstance().getCacheDir(), "thumb_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
