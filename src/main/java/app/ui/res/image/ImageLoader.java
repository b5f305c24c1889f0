package app.ui.res.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/** Loads a local image into a view at the given size, with loading and failure placeholders. */
public class ImageLoader {
    public static void load(Activity activity, ImageView imageView, String path, int loadingResId, int failResId,
                            int width, int height, RequestListener<Drawable> listener) {
        Glide.with(activity).load(path).placeholder(loadingResId).error(failResId)
                .override(width, height).listener(listener).into(imageView);
    }
}
