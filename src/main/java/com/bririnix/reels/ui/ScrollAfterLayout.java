/*
 * One-shot layout callback that binds a tray row in a RecyclerView after layout has run. It
 * unregisters itself first, so it fires a single time, then passes the tray, list, feed source and
 * position to ReelViewerAnimator.bindRecyclerRow.
 */
package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.bririnix.reels.model.FeedSource;

final class ScrollAfterLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReelViewerAnimator tray;
    final RecyclerView recyclerView;
    final FeedSource reelType;
    final int position;

    ScrollAfterLayout(ReelViewerAnimator tray, RecyclerView recyclerView, FeedSource reelType, int position) {
        this.tray = tray;
        this.recyclerView = recyclerView;
        this.reelType = reelType;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ReelViewerAnimator.bindRecyclerRow(this.tray, this.recyclerView, this.reelType, this.position);
    }
}
