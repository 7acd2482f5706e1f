/*
 * One-shot layout callback that starts the viewer animation from a ListView row. When the row is
 * off screen, it scrolls the list first and hands off to ListSettleListener, which animates after
 * the next layout.
 */
package com.bririnix.reels.ui;

import android.view.ViewTreeObserver;
import android.widget.ListView;

final class ListScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReelViewerAnimator tray;
    final ListView listView;
    final int position;

    ListScrollListener(ReelViewerAnimator tray, ListView listView, int position) {
        this.tray = tray;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means it reacts to a single layout pass.
        this.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.listView.getFirstVisiblePosition() <= this.position
                && this.listView.getLastVisiblePosition() >= this.position) {
            ReelViewerAnimator.animateFromListRow(this.tray, this.listView, this.position, this.tray.currentItem);
        } else {
            this.listView.setSelection(this.position);
            this.listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListSettleListener(this));
        }

    }
}
