/*
 * A ViewPager with its own adapter over a private URL list; setBannerData replaces that list,
 * rebuilds every page and jumps to the first. Each page is an ImageView filled by Glide whose tap
 * reports its position to the listener, always with viewType 0.
 */
package com.ms.xunmi.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel of the "mine" tab: one page per image URL; a tap reports the page position.
 */
public class Banner extends ViewPager {

    public interface OnBannerClickListener {
        void onBannerClick(int position, View view, int viewType);
    }

    /**
     * Holds a copy of the last list passed to setBannerData, so later changes to the caller's list
     * do not show here.
     */
    private final List<String> urls = new ArrayList<>();
    private OnBannerClickListener listener;

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(image).load(urls.get(position)).into(image);
                image.setOnClickListener(v -> {
                    if (listener != null) {
                        // position is the one captured when the page was built; since every page
                        // is rebuilt on refresh, it stays in step with urls.
                        listener.onBannerClick(position, v, 0);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes ViewPager destroy and recreate every page on
                // notifyDataSetChanged, so new URLs replace the old images instead of leaving
                // stale pages.
                return POSITION_NONE;
            }
        });
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void setBannerData(List<String> imgUrls) {
        urls.clear();
        urls.addAll(imgUrls);
        getAdapter().notifyDataSetChanged();
        // Jumps to the first page without a scroll animation; the banner is then made visible even
        // when the new list is empty.
        setCurrentItem(0, false);
        setVisibility(VISIBLE);
    }
}
