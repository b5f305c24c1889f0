/*
 * Gives every item the same four pixel offsets, with no special case for first or last items.
 */
package com.ms.commonlibrary.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed spacing (in pixels) around every item.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int top, bottom, left, right;

    /**
     * The argument order is top, bottom, left, right, not Rect's left, top, right, bottom.
     */
    public RecyclerViewSpacesItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Gaps between neighbours add up: bottom 10 and top 10 leave 20 px between two rows.
        outRect.set(left, top, right, bottom);
    }
}
