package com.ms.commonlibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class WxShareUtil {

    /** Decodes image bytes; null when empty or not an image. */
    public static Bitmap Bytes2Bimap(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
