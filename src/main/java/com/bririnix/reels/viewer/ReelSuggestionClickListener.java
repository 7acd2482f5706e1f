/*
 * Opens the suggestion unit on a tap by calling ReelItemBinder.openSuggestion with the holder, the
 * reel captured at construction and the callbacks.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelViewModel;

final class ReelSuggestionClickListener implements View.OnClickListener {
    final ReelViewerCallbacks callbacks;
    final ReelViewModel reel;
    final ReelItemViewHolder viewHolder;

    ReelSuggestionClickListener(ReelItemViewHolder reelItemViewHolder, ReelViewModel reelViewModel, ReelViewerCallbacks reelViewerCallbacks) {
        this.viewHolder = reelItemViewHolder;
        this.reel = reelViewModel;
        this.callbacks = reelViewerCallbacks;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 450875135);
        // false marks this as the tap path. The end card timer in
        // ReelItemViewHolder.onStateChanged makes the same call with true.
        ReelItemBinder.openSuggestion(this.viewHolder, this.reel, this.callbacks, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1597887402, traceId);
    }
}
