/*
 * Gives every item of a RecyclerView the same left and right gap, read once in pixels from a
 * dimension resource.
 */
package com.evnenix.yalliyalli.ui.components;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public HorizontalSpaceDecoration(Context context, int dimen) {
        super();
        // The cast drops any fraction, so 16.5 px becomes 16.
        this.spacing = (int) context.getResources().getDimension(dimen);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = this.spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
