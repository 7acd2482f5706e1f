/*
 * Sends a click to onBoostClicked with the reel and item the holder is bound to when the click
 * happens, between paired Logger.a calls.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ReelBoostClickListener implements View.OnClickListener {
    final ReelItemViewHolder viewHolder;

    ReelBoostClickListener(ReelItemViewHolder reelItemViewHolder) {
        this.viewHolder = reelItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1204912871);
        // Both values come from the holder, not from this listener, so both are null if the holder
        // was reset.
        this.viewHolder.callbacks.onBoostClicked(this.viewHolder.reel, this.viewHolder.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2110175537, traceId);
    }
}
