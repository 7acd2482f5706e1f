package com.bririnix.canvas.holder;

import com.bririnix.canvas.adapter.CanvasBlockState;
import com.dalnera.common.ui.widget.reboundviewpager.PageChangeListener;

/**
 * Keeps a slideshow block's page in its state as the user pages it, so a recycled row comes back
 * on the same slide, and moves the row's dots with it.
 */
public final class SpanListsSnapshot implements PageChangeListener {
    final IconDrawables holder;
    final CanvasBlockState state;

    public SpanListsSnapshot(IconDrawables holder, CanvasBlockState state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final void onPageSelected(int page, int previous) {
        this.state.previousPage = previous;
        this.state.currentPage = page;
        this.holder.pageIndicator.setCurrentPage(page);
    }
}
