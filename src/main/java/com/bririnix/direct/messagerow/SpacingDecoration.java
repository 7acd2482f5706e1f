/*
 * RecyclerView decoration that puts the same gap above and below every item, with no horizontal
 * inset.
 */
package com.bririnix.direct.messagerow;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingDecoration(int spacing) {
        // Half goes on each side, so neighbouring items are separated by the whole spacing;
        // integer division turns 9 into 4 per side, 8 in all.
        this.spacing = spacing / 2;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, this.spacing, 0, this.spacing);
    }
}
