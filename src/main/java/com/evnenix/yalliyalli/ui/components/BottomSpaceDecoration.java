/*
 * Adds a fixed bottom gap, in pixels, below every item of a RecyclerView except the last, so that
 * spacing falls only between items.
 */
package com.evnenix.yalliyalli.ui.components;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public BottomSpaceDecoration(int spacing) {
        this.spacing = spacing;

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            // With no adapter attached, a NullPointerException is thrown.
            Intrinsics.throwNpe();
            throw null;
        } else {
            // With three items, positions 0 and 1 get the gap and position 2 does not.
            if (position != adapter.getItemCount() - 1) {
                outRect.bottom = this.spacing;
            }
        }
    }

}
