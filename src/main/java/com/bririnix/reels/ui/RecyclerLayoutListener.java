package com.bririnix.reels.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.bririnix.reels.model.FeedSource;

/**
 * One-shot: once the tray has been laid out, the closing viewer animates back into the tray's
 * row at the given position.
 */
final class RecyclerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReelViewerAnimator animator;
    final RecyclerView recyclerView;
    final FeedSource feedSource;
    final int position;

    RecyclerLayoutListener(ReelViewerAnimator animator, RecyclerView recyclerView, FeedSource feedSource, int position) {
        this.animator = animator;
        this.recyclerView = recyclerView;
        this.feedSource = feedSource;
        this.position = position;
    }

    @Override
    public final void onGlobalLayout() {
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ReelViewerAnimator.bindRecyclerRow(animator, recyclerView, feedSource, position);
    }
}
