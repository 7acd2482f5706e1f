/*
 * Reports a click as onProfileClicked with ClickSource.SECONDARY, for the item captured at
 * construction and the reel the holder has at click time.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class ReelMediaClickListener implements View.OnClickListener {
    final ReelViewerCallbacks callbacks;
    final ReelItem item;
    final ReelItemViewHolder viewHolder;

    ReelMediaClickListener(ReelViewerCallbacks reelViewerCallbacks, ReelItemViewHolder reelItemViewHolder, ReelItem reelItem) {
        this.callbacks = reelViewerCallbacks;
        this.viewHolder = reelItemViewHolder;
        this.item = reelItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1677206615);
        // ReelAvatarClickListener makes the same call, differing only in the source.
        // viewHolder.reel is null if the holder was reset.
        this.callbacks.onProfileClicked(this.viewHolder.reel, this.item, ClickSource.SECONDARY);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1644215287, traceId);
    }
}
