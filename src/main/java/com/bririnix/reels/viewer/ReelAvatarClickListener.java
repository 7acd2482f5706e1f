/*
 * Reports a click as onProfileClicked with ClickSource.PRIMARY. It uses the item fixed at
 * construction and the reel the holder has at the moment of the click.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class ReelAvatarClickListener implements View.OnClickListener {
    final ReelViewerCallbacks callbacks;
    final ReelItem item;
    final ReelItemViewHolder viewHolder;

    ReelAvatarClickListener(ReelViewerCallbacks reelViewerCallbacks, ReelItemViewHolder reelItemViewHolder, ReelItem reelItem) {
        this.callbacks = reelViewerCallbacks;
        this.viewHolder = reelItemViewHolder;
        this.item = reelItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -188522580);
        // ReelMediaClickListener makes the same call with SECONDARY, and the source is the only
        // difference. viewHolder.reel is null after the holder's reset.
        this.callbacks.onProfileClicked(this.viewHolder.reel, this.item, ClickSource.PRIMARY);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 282725166, traceId);
    }
}
