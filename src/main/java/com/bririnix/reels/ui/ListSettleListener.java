/*
 * Second step after ListScrollListener scrolls the list. On the next layout it unregisters itself
 * and starts the animation from the row, reading the tray's current item at that moment.
 */
package com.bririnix.reels.ui;

import android.view.ViewTreeObserver;

final class ListSettleListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ListScrollListener parent;

    ListSettleListener(ListScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGlobalLayout() {
        this.parent.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ReelViewerAnimator.animateFromListRow(this.parent.tray, this.parent.listView, this.parent.position,
                this.parent.tray.currentItem);
    }
}
