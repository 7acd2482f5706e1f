/*
 * Click handler that reports option B to the listener's onSegmentChanged, pairing the holder's
 * current view model with the item given at construction.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class ReelOptionBClickListener implements View.OnClickListener {
    final ReelActionListener listener;
    final ReelViewerViewHolder viewHolder;
    final ReelItem reel;

    ReelOptionBClickListener(ReelActionListener reelActionListener, ReelViewerViewHolder reelViewerViewHolder, ReelItem reelItem) {
        this.listener = reelActionListener;
        this.viewHolder = reelViewerViewHolder;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1204368747);
        // Because the view model comes from viewHolder.reel when clicked, a click after the
        // holder's reset() passes null for it.
        this.listener.onSegmentChanged(this.viewHolder.reel, this.reel, ReelOption.OPTION_B);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1833290945, token);
    }
}
