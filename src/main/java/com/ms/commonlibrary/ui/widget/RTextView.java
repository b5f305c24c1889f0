/*
 * Draws a pill-shaped outline behind the text, in the same colour as the text.
 */
package com.ms.commonlibrary.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView on a rounded outline drawn in its text colour (tag style).
 */
public class RTextView extends AppCompatTextView {
    private final GradientDrawable outline = new GradientDrawable();

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A radius this large makes the short ends of the outline fully round.
        outline.setCornerRadius(100 * density);
        // The stroke is about 1 dp wide; at a density of 2.75, Math.round gives 3 px.
        outline.setStroke(Math.round(density), getCurrentTextColor());
        setBackground(outline);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Fields are assigned only after the superclass constructor returns, so a call made during
        // it would find outline null; the check skips the stroke then.
        if (outline != null) outline.setStroke(Math.round(getResources().getDisplayMetrics().density), color);
    }
}
