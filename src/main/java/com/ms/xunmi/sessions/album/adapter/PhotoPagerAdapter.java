/*
 * Pages through a list of image paths. It creates one zoomable PhotoView per page on demand and
 * removes it when the pager discards that page. Each page view also serves as the pager's key
 * object, so isViewFromObject compares by identity. Tapping a photo finishes the hosting activity,
 * so the context passed in must be an Activity.
 */
package com.ms.xunmi.sessions.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.ms.xunmi.R;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imagePaths;

    public PhotoPagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.imagePaths = paths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    /**
     * The default returns POSITION_UNCHANGED, so existing pages stay in place on
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(final Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // instantiateItem returns the view itself as the key, so identity is the whole test.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // A fresh view for every page; destroyed pages are not reused.
        PhotoView view = new PhotoView(container.getContext());
        String imagePath = imagePaths.get(position);
        Glide.with(context)
                .load(imagePath)
                .thumbnail(Glide.with(context).load(R.mipmap.img_defaultimg))
                .into(view);
        // Added at full size so the photo can fill the page.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A tap anywhere on the photo closes the gallery. The cast needs the adapter's context to
        // be an Activity.
        view.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(final ImageView imageView, final float x, final float y) {
                ((Activity)context).finish();
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as this page's key.
        container.removeView(((View) object));
    }
}
