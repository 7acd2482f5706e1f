package com.bririnix.mainfeed.reeltray;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.aw;
import android.support.v7.widget.bk;
import android.view.View;

/**
 * Adds spacing pixels on the left of one item only.
 */
final class ReelSpacingDecoration extends aw {
    
    final ReelTrayPresenter feed;
    final int spacing;
    
    ReelSpacingDecoration(ReelTrayPresenter feed, int spacing) {
        this.feed = feed;
        this.spacing = spacing;
    }
    
    @Override
    public final void a(Rect outRect, View view, RecyclerView parent, bk param) {
        // Only the view for which RecyclerView.c returns 0 gets a left inset of spacing; every
        // other view gets none.
        if (RecyclerView.c(view) == 0) {
            outRect.set(spacing, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
