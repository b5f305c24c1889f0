/*
 * Wraps common Glide requests. Corner radii are passed in dp and converted with
 * DisplayUtil.dip2px, and the default images come from the library's mipmap resources.
 */
package com.ms.commonlibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ms.commonlibrary.R;

/**
 * Glide loading with the app's rounded corners (radius in dp) and default images.
 */
public class ImageLoader {

    public static void loadUrlRadiusCircle(Context context, String url, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image that
        // fills the view; radius 8 at density 3 gives 24 px corners.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, radius)))
                .into(imageView);
    }

    public static void loadPhotoRadiusCircle(Context context, String url, ImageView imageView, int radius) {
        // The default image shows while loading and after a failure; a null url with no fallback
        // set also ends at error.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.img_defaultimg).error(R.mipmap.img_defaultimg)
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, radius)))
                .into(imageView);
    }

    /** Avatar with the default avatar while loading and when the url is empty or fails. */
    public static void loadImageWithGender(Context context, String gender, String url, ImageView imageView) {
        int def = R.mipmap.img_defaultavatar;
        // Glide uses fallback for a null url, error for an empty or unloadable one, and
        // placeholder while waiting; all three are the same avatar here.
        Glide.with(context).load(url).placeholder(def).error(def).fallback(def).centerCrop().into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
