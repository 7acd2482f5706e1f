package com.bririnix.canvas;

import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;

import com.bririnix.canvas.adapter.CanvasAdapter;

final class CanvasSpanSizeLookup extends SpanSizeLookup {

    final TranslateAnimator canvas;

    CanvasSpanSizeLookup(TranslateAnimator canvas) {
        this.canvas = canvas;
    }

    /**
     * Using our {@link CanvasAdapter} data model, determines the span width, out of 4,
     * for the given item's position
     *
     * @param position
     *            The current position of the item
     * @return The proper span width for the given item's position
     */
    @Override
    public final int getSpanSize(final int position) {
        CanvasAdapter adapter = (CanvasAdapter) canvas.recyclerView.getAdapter();
        final int itemViewType = adapter.items.get(position).getWidthPercent();

        // Widths from 1 to 25 take 1 of 4 spans, and 26 to 50 take 2. Everything else, including
        // 0, negatives and values over 50, takes the full row. For example, 40 gives 2.
        if (itemViewType > 0 && itemViewType <= 25) {
            return 1;
        }
        if (itemViewType > 25 && itemViewType <= 50) {
            return 2;
        }
        return 4;
    }

}
