/*
 * Click handler that reports a like tap for its reel through the viewer callbacks' onLikeTapped.
 * The call sits between two Profilo Logger calls, and the second of these receives the id that the
 * first returned. The toolbar holder is stored with the other captured values.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class HideClickListener implements View.OnClickListener {
    final ReelViewerCallbacks viewer;
    final ReelViewerToolbar holder;
    final ReelItem reel;

    HideClickListener(ReelViewerCallbacks reelViewerCallbacks, ReelViewerToolbar reelViewerToolbar, ReelItem reelItem) {
        this.viewer = reelViewerCallbacks;
        this.holder = reelViewerToolbar;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 743787961);
        this.viewer.onLikeTapped(this.reel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -137404348, traceId);
    }
}
