/*
 * Click handler that reports option A to the listener's onSegmentChanged, taking the view model
 * from the holder when clicked and the item fixed at construction.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class ReelOptionAClickListener implements View.OnClickListener {
    final ReelActionListener listener;
    final ReelViewerViewHolder viewHolder;
    final ReelItem reel;

    ReelOptionAClickListener(ReelActionListener reelActionListener, ReelViewerViewHolder reelViewerViewHolder, ReelItem reelItem) {
        this.listener = reelActionListener;
        this.viewHolder = reelViewerViewHolder;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2076526316);
        // viewHolder.reel is read at click time, so a holder rebound since construction supplies
        // its current view model, and one cleared by reset() supplies null.
        this.listener.onSegmentChanged(this.viewHolder.reel, this.reel, ReelOption.OPTION_A);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1638417646, token);
    }
}
