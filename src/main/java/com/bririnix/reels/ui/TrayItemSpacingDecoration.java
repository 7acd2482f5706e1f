/*
 * Adds a left inset of the given spacing before the first tray item only, so the row starts
 * indented while later items get no extra offset. A view with no adapter position also gets zero.
 */
package com.bririnix.reels.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TrayItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final TrayViewHolder holder;
    final int spacing;

    TrayItemSpacingDecoration(TrayViewHolder holder, int spacing) {
        super();
        this.holder = holder;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(this.spacing, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }

    }
}
