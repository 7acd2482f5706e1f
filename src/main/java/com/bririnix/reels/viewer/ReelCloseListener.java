/*
 * A click handler that closes the holder's reel and item with ReelCloseReason.TAP through the
 * holder's viewer, between paired trace markers.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ReelCloseListener implements View.OnClickListener {
    final LiveReelHolder viewer;

    ReelCloseListener(LiveReelHolder holder) {
        this.viewer = holder;
    }

    @Override
    public final void onClick(View v) {
        int traceAnnotation = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1593702807);
        this.viewer.viewer.closeReel(this.viewer.reel, this.viewer.item, ReelCloseReason.TAP);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -51970829, traceAnnotation);
    }
}
