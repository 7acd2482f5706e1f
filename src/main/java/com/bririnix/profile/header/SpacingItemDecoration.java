/*
 * Adds a leading inset of a fixed spacing to a RecyclerView's first item only.
 */
package com.bririnix.profile.header;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    final int spacing;

    SpacingItemDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Only the first item gets the leading spacing.
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            // Rect order is left, top, right, bottom, so spacing 16 puts 16 pixels to the left of
            // item 0. Views with no adapter position report -1 and get zero.
            rect.set(this.spacing, 0, 0, 0);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
