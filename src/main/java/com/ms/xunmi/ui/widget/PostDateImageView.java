/*
 * Builds an 80dp square tile holding a centre-cropped image and a 20dp delete badge in its top-end
 * corner, with 8dp right and bottom margins that space tiles apart. A tile either shows a picked
 * LocalMedia loaded by Glide or, after asAddImage, a centred add icon with the badge gone. The
 * caller wires the badge's click through setBtnDelOnClickListener.
 */
package com.ms.xunmi.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.commonlibrary.util.DisplayUtil;
import com.ms.commonlibrary.util.UploadUtils;
import com.ms.xunmi.R;

import java.util.List;

/**
 * A picked image tile with a delete badge, or (asAddImage) the "+" tile that opens the picker.
 */
public class PostDateImageView extends FrameLayout {

    private final ImageView image;
    private final ImageView btnDel;

    public PostDateImageView(Context context) {
        super(context);
        int size = DisplayUtil.dip2px(context, 80);
        // The tile carries its own size and margins, so a parent that keeps these params lays
        // tiles 8dp apart.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.setMargins(0, 0, DisplayUtil.dip2px(context, 8), DisplayUtil.dip2px(context, 8));
        setLayoutParams(params);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        btnDel = new ImageView(context);
        btnDel.setImageResource(R.drawable.picture_icon_delete);
        int del = DisplayUtil.dip2px(context, 20);
        addView(btnDel, new LayoutParams(del, del, Gravity.TOP | Gravity.END));
    }

    public void asAddImage() {
        // CENTER keeps the small add icon at its own size instead of cropping it to fill the tile.
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageResource(android.R.drawable.ic_input_add);
        btnDel.setVisibility(GONE);
    }

    public void setImageWithLocalMedia(LocalMedia media, List<LocalMedia> all) {
        Glide.with(getContext()).load(UploadUtils.getMediaPath(media)).centerCrop().into(image);
    }

    public void setBtnDelOnClickListener(View.OnClickListener listener) {
        btnDel.setOnClickListener(listener);
    }
}
