/*
 * One-shot layout callback like ScrollAfterLayout, but it uses the bindRecyclerRow overload that
 * also takes the tray's viewer callback. It unregisters itself before binding, so later layouts do
 * not repeat it.
 */
package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.bririnix.reels.model.FeedSource;

final class ScrollAfterLayoutWithOffset implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReelViewerAnimator tray;
    final RecyclerView recyclerView;
    final int position;
    final FeedSource reelType;

    ScrollAfterLayoutWithOffset(ReelViewerAnimator tray, RecyclerView recyclerView, int position, FeedSource reelType) {
        this.tray = tray;
        this.recyclerView = recyclerView;
        this.position = position;
        this.reelType = reelType;
    }

    @Override
    public void onGlobalLayout() {
        this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // viewerCallback is read when layout fires, not when this listener was made.
        ReelViewerAnimator.bindRecyclerRow(this.tray, this.recyclerView, this.position,
                this.tray.viewerCallback, this.reelType);
    }
}
