/*
 * Turns a click into onItemClicked on the holder's viewer with ClickSource.PRIMARY, reading the
 * holder's reel and item when the click happens, not when the listener is built.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class LiveReelClickListener implements View.OnClickListener {
    final LiveReelHolder holder;

    LiveReelClickListener(LiveReelHolder liveReelHolder) {
        this.holder = liveReelHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 191587857);
        // Because the values are read now, a holder that has been rebound to another item reports
        // that new item.
        this.holder.viewer.onItemClicked(this.holder.reel, this.holder.item, ClickSource.PRIMARY);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -35943162, traceId);
    }
}
