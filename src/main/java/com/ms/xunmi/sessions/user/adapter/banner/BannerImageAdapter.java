/*
 * Binds the profile photo carousel: the adapter starts with an empty list, and for each page Glide
 * loads that page's URL string into the holder's image view.
 */
package com.ms.xunmi.sessions.user.adapter.banner;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.ms.xunmi.R;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

/**
 * Profile photo carousel: loads each photo URL into the banner's image page.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<String> {

    private final Context context;

    public BannerImageAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // img_defaultimg shows until the photo arrives; centerCrop fills the page without
        // stretching it.
        Glide.with(context).load(url).placeholder(R.mipmap.img_defaultimg).centerCrop().into(holder.imageView);
    }
}
