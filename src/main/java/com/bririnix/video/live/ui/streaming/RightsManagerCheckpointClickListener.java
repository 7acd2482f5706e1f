/*
 * Ends the broadcast when the view is tapped, passing RM_CHECKPOINT_FINISH_TAP as the end reason
 * and a short text description to the host's endBroadcast.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.video.live.analytics.BroadcastEndReason;

final class RightsManagerCheckpointClickListener implements View.OnClickListener {
    final BroadcastView host;

    RightsManagerCheckpointClickListener(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int _traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1453715394);
        BroadcastView.endBroadcast(this.host, BroadcastEndReason.RM_CHECKPOINT_FINISH_TAP, "rights manager checkpoint");
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 355721837, _traceId);
    }
}
