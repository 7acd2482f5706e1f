/*
 * Click handler that forwards a tap to the viewer callbacks' onMusicTapped for the reel it was
 * built with. The call sits between two Profilo Logger calls, and the second of these is given the
 * id that the first returned.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class DeleteClickListener implements View.OnClickListener {
    final ReelViewerCallbacks viewer;
    final ReelItem reel;

    DeleteClickListener(ReelViewerCallbacks reelViewerCallbacks, ReelItem reelItem) {
        this.viewer = reelViewerCallbacks;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -510674090);
        this.viewer.onMusicTapped(this.reel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1000350646, traceId);
    }
}
