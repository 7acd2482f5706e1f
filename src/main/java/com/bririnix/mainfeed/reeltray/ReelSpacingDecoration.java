package com.bririnix.mainfeed.reeltray;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.State;
import android.view.View;

/**
 * Adds spacing pixels on the left of one item only.
 */
final class ReelSpacingDecoration extends ItemDecoration {
    
    final ReelTrayPresenter feed;
    final int spacing;
    
    ReelSpacingDecoration(ReelTrayPresenter feed, int spacing) {
        this.feed = feed;
        this.spacing = spacing;
    }
    
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, State param) {
        // Only the view at adapter position 0 gets a left inset of spacing; every
        // other view gets none.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(spacing, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
