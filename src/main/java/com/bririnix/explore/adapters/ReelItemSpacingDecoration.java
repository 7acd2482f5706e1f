/*
 * Gives the carousel's first item a left inset of separatorWidth; every other item gets no
 * offsets.
 */
package com.bririnix.explore.adapters;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReelItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final int separatorWidth;

    ReelItemSpacingDecoration(int i) {
        this.separatorWidth = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // getChildAdapterPosition returns -1 for a view that no longer has an adapter position, so
        // such a view also gets zero offsets.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.set(this.separatorWidth, 0, 0, 0);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
