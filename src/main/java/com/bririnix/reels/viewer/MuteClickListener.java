/*
 * Click handler that hands its reel to the viewer callbacks' onShareTapped. The call sits between
 * two Profilo Logger calls, and the second of these receives the id that the first returned. The
 * toolbar holder is captured alongside the callbacks and the reel.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;

final class MuteClickListener implements View.OnClickListener {
    final ReelViewerCallbacks viewer;
    final ReelViewerToolbar holder;
    final ReelItem reel;

    MuteClickListener(ReelViewerCallbacks reelViewerCallbacks, ReelViewerToolbar reelViewerToolbar, ReelItem reelItem) {
        this.viewer = reelViewerCallbacks;
        this.holder = reelViewerToolbar;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 657883237);
        this.viewer.onShareTapped(this.reel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -416445722, traceId);
    }
}
