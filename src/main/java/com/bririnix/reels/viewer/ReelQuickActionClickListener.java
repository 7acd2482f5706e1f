/*
 * Forwards a quick action tap to onQuickActionClicked with the reel and item captured at
 * construction. It keeps no holder, so a later holder reset does not change what it reports.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;

final class ReelQuickActionClickListener implements View.OnClickListener {
    final ReelViewerCallbacks callbacks;
    final ReelItem item;
    final ReelViewModel reel;

    ReelQuickActionClickListener(ReelViewerCallbacks reelViewerCallbacks, ReelViewModel reelViewModel, ReelItem reelItem) {
        this.callbacks = reelViewerCallbacks;
        this.reel = reelViewModel;
        this.item = reelItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -33670227);
        this.callbacks.onQuickActionClicked(this.reel, this.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 646169494, traceId);
    }
}
