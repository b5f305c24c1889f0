/*
 * Builds a horizontal row in code instead of from a layout: a title that fills the spare width,
 * and a right-hand label that the caller fills through setRightTextContent.
 */
package com.ms.commonlibrary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One settings row: the title (android:text) on the left and a value on the right.
 */
public class CommonItemView extends LinearLayout {
    private final TextView tvRight;

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels; at a density of 3 this is 48 px on each side.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(context);
        // Reads only the standard text attribute; a row declared without it gets a null, so its
        // title is empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 lets the title take all the space the right label leaves, pushing
        // that label to the end.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvRight = new TextView(context);
        addView(tvRight);
    }

    public void setRightTextContent(String content) {
        tvRight.setText(content);
    }
}
