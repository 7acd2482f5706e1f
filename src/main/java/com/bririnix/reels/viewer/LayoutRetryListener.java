/*
 * One-shot layout listener that checks whether the toolbar text is wider than the room left beside
 * the buttons. When it is, the listener rebinds the text with one fewer retry, until it fits or
 * the retries reach zero.
 */
package com.bririnix.reels.viewer;

import android.view.ViewTreeObserver;

import com.bririnix.reels.model.ReelItem;

final class LayoutRetryListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReelViewerToolbar holder;
    final int retryCount;
    final ReelItem reel;

    LayoutRetryListener(ReelViewerToolbar reelViewerToolbar, int i, ReelItem reelItem) {
        this.holder = reelViewerToolbar;
        this.retryCount = i;
        this.reel = reelItem;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so each registration fires at most once.
        this.holder.toolbarText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Rebind with one fewer retry while the text does not fit beside the buttons.
        int width = (this.holder.toolbar.getWidth() - this.holder.toolbar.getPaddingLeft()) - this.holder.toolbarButtonsContainer.getWidth();
        // With a toolbar 400 wide, left padding 16 and buttons 120, the room is 264. A text 300
        // wide with retryCount 2 rebinds with 1, while retryCount 0 stops.
        if (this.holder.toolbarText.getWidth() > width && this.retryCount > 0) {
            ReelViewerToolbarBinder.setViewerText(this.holder, this.reel, this.retryCount - 1);
        }
    }
}
