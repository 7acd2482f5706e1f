/*
 * Binds a reel item to the tray item view at a given adapter position. It starts a
 * ReelAvatarBinder whose spinner controller reports progress to an AdsItemListener, and that
 * listener later reads this runnable's id list, item, recycler view, feed source and source name
 * to open the viewer. The started binder becomes the tray controller's current reel, is set on the
 * item view and is registered with the feed controller.
 */
package com.bririnix.reels.ads;

import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelPrefetchManager;
import com.bririnix.reels.ui.SpinnerProgressController;
import com.bririnix.reels.ui.tray.ReelItemView;

import java.util.List;

final class AdPlacementRunnable implements Runnable {
    final ReelTrayController parentHost;
    final RecyclerView recyclerView;
    final int position;
    final CachedReel item;
    /**
     * Raw list of reel ids; AdsItemListener iterates it as strings and looks each one up in the
     * session's ReelCache.
     */
    final List itemList;
    final FeedSource feedAdapter;
    final String sourceName;

    AdPlacementRunnable(final ReelTrayController parentHost, final RecyclerView recyclerView, final int position, final CachedReel item, final List itemList, final FeedSource feedAdapter, final String sourceName) {
        super();
        this.parentHost = parentHost;
        this.recyclerView = recyclerView;
        this.position = position;
        this.item = item;
        this.itemList = itemList;
        this.feedAdapter = feedAdapter;
        this.sourceName = sourceName;
    }

    @Override
    public final void run() {
        final ReelItemView reelItemView = (ReelItemView) this.recyclerView.findViewHolderForAdapterPosition(this.position);
        // When the position has no view holder at the moment of the run, nothing is bound and the
        // current reel is left unchanged.
        if (reelItemView != null) {
            // The binder is built and started before it is stored, so currentReel always holds a
            // started binder.
            this.parentHost.currentReel = new ReelAvatarBinder(reelItemView.getItemView().getContext(), ReelPrefetchManager.getInstance(), this.item, this.parentHost.userSession, new SpinnerProgressController(reelItemView.getSpinner(), new AdsItemListener(this, reelItemView)), this.parentHost.getModuleName()).start();
            reelItemView.setReelItem(this.parentHost.currentReel);
            this.parentHost.feedController.register(this.parentHost.currentReel);
        }
    }
}
