package com.dalnera.ui.recyclerpager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a horizontal list: edgeSpacing before the first item and after the last,
 * itemSpacing between two neighbours.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int edgeSpacing;
    private final int itemSpacing;

    public ItemSpacingDecoration(int edgeSpacing, int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        int left = position == 0 ? this.edgeSpacing : this.itemSpacing;
        int right = position == last ? this.edgeSpacing : 0;
        outRect.set(left, 0, right, 0);
    }
}
