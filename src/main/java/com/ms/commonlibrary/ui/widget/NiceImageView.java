/*
 * Clips each draw of the image to a rectangle with rounded corners that matches the view's current
 * size.
 */
package com.ms.commonlibrary.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class NiceImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp corner radius in pixels, fixed at construction.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes; reusing one Path avoids
        // allocating while drawing.
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // save and restore confine the clip to the image drawn by super.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
