/*
 * Handles a tap on the play overlay: it hides the play button, marks a play request in the view
 * state, then asks the callbacks to play. It uses the holder, reel and item captured when the
 * listener was built.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

final class ReelOverlayClickListener implements View.OnClickListener {
    final ReelViewerCallbacks callbacks;
    final ReelItem item;
    final ReelViewModel reel;
    final ReelItemViewHolder viewHolder;
    final ReelViewState viewState;

    ReelOverlayClickListener(ReelItemViewHolder reelItemViewHolder, ReelViewState reelViewState, ReelViewerCallbacks reelViewerCallbacks, ReelViewModel reelViewModel, ReelItem reelItem) {
        this.viewHolder = reelItemViewHolder;
        this.viewState = reelViewState;
        this.callbacks = reelViewerCallbacks;
        this.reel = reelViewModel;
        this.item = reelItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1648043835);
        this.viewHolder.playButton.setVisibility(View.GONE);
        // The flag is set before onPlayButtonClicked runs, so that code already sees playRequested
        // as true.
        this.viewState.playRequested = true;
        this.callbacks.onPlayButtonClicked(this.viewHolder, this.reel, this.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -132399159, traceId);
    }
}
