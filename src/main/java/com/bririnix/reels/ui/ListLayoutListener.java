package com.bririnix.reels.ui;

import android.view.ViewTreeObserver;
import android.widget.ListView;

/**
 * One-shot: once the list has been laid out, the closing viewer animates back into the list row
 * at the given position, to the view of the item it was showing.
 */
final class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReelViewerAnimator animator;
    final ListView listView;
    final int position;

    ListLayoutListener(ReelViewerAnimator animator, ListView listView, int position) {
        this.animator = animator;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public final void onGlobalLayout() {
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ReelViewerAnimator.animateFromListRow(animator, listView, position, animator.currentItem);
    }
}
