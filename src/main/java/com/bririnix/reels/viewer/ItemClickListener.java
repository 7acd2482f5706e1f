/*
 * Click handler that passes its reel to the viewer callbacks' onCommentsTapped. The call sits
 * between two Profilo Logger calls that are linked by the returned id.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class ItemClickListener implements View.OnClickListener {
    final ReelViewerCallbacks viewer;
    final ReelItem reel;

    ItemClickListener(ReelViewerCallbacks reelViewerCallbacks, ReelItem reelItem) {
        this.viewer = reelViewerCallbacks;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1350614162);
        this.viewer.onCommentsTapped(this.reel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1524739213, traceId);
    }
}
