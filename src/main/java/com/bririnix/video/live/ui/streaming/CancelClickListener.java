/*
 * On tap, cancels a broadcast: it resets the owner's broadcast state, logs a cancel event, then
 * finishes streaming with false and no extra data.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.bririnix.video.live.analytics.LiveEvent;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.ui.widget.touch.TapHandler;

final class CancelClickListener extends TapHandler {
    
    final BroadcastView owner;

    CancelClickListener(BroadcastView broadcastView) {
        this.owner = broadcastView;
    }

    @Override
    public final boolean onTap(View view) {
        BroadcastView.resetBroadcast(owner);

        AnalyticsEvent event = owner.analytics.newEvent(LiveEvent.BROADCAST_CANCELLED);
        AnalyticsLogger.getInstance().logEvent(event);

        BroadcastView.finishStreaming(owner, false, null);
        // Returning true marks the tap as handled.
        return true;
    }
}
