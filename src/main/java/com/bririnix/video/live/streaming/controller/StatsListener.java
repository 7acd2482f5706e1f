/*
 * Each time the timeout threshold fires, builds a STATS analytics event from the controller's
 * reporter and sends it through the forwarding analytics logger.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.livewith.logging.LiveWithEvent;
import com.bririnix.video.live.streaming.common.TimeoutListener;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class StatsListener implements TimeoutListener {
    final GuestStreamingController controller;

    StatsListener(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onThreshold() {
        AnalyticsEvent event = this.controller.reporter.getEvent(LiveWithEvent.STATS);
        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
    }
}
