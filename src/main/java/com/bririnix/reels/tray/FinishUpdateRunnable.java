/*
 * Completes a branded-content update for BrandedContentCallback.onFinish. It refreshes the viewer
 * fragment's current reel and rebinds the page on screen when that page still shows the reel and
 * the reel has items. It then calls the callback's dismiss listener, if one was given, and closes
 * the progress dialog.
 */
package com.bririnix.reels.tray;

import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.viewer.ReelItemBinder;
import com.bririnix.reels.viewer.ReelItemViewHolder;

final class FinishUpdateRunnable implements Runnable {
    final BrandedContentCallback callback;

    FinishUpdateRunnable(BrandedContentCallback brandedContentCallback) {
        this.callback = brandedContentCallback;
    }

    @Override
    public final void run() {
        ReelViewerFragment reelViewerFragment = this.callback.viewerFragment;
        // The current page's tag must be a ReelItemViewHolder, or this cast throws.
        ReelItemViewHolder reelItemViewHolder = (ReelItemViewHolder) reelViewerFragment.viewPager.currentView.getTag();
        reelViewerFragment.currentItem.refresh();
        // Rebind the visible item only if the holder still shows the updated reel.
        if (reelItemViewHolder.reel == reelViewerFragment.currentItem && !reelViewerFragment.currentItem.getItems().isEmpty()) {
            int size = reelViewerFragment.currentItem.getItems().size();
            int index = reelViewerFragment.currentItem.indexOf(ReelViewerFragment.currentStoryItem(reelViewerFragment));
            ReelItem item = ReelViewerFragment.currentStoryItem(reelViewerFragment);
            // The page is rebound at the current reel's position in the adapter's item list.
            reelViewerFragment.viewerAdapter.bindView(reelViewerFragment.viewPager.currentView, reelViewerFragment.viewerAdapter.items.indexOf(reelViewerFragment.currentItem));
        }
        if (this.callback.dismissListener != null) {
            // No dialog is passed, so the listener must not rely on its argument.
            this.callback.dismissListener.onDismiss(null);
        }
        this.callback.progressDialog.dismiss(false);
    }
}
