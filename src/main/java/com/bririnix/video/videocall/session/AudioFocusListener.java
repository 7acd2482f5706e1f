/*
 * Turns audio callbacks of a VideoCall session into analytics records. Each callback builds an
 * event for one step from the session's waterfall and hands it to the shared
 * ForwardingAnalyticsLogger instance. It keeps no state beyond the session reference, so the order
 * of callbacks does not change what it logs.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.video.common.SessionListener;
import com.bririnix.video.videocall.analytics.WaterfallStep;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class AudioFocusListener implements SessionListener {

    final VideoCall session;

    AudioFocusListener(VideoCall session) {
        this.session = session;
    }

    @Override
    public final void onStarted() {
        AnalyticsEvent event = this.session.waterfall.createEvent(WaterfallStep.AUDIO_FOCUS_GAIN);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    @Override
    public final void onError(int reason) {
        // The integer reason goes into the "reason" extra of the loss event.
        AnalyticsEvent event = this.session.waterfall.createEvent(WaterfallStep.AUDIO_FOCUS_LOSS).addExtra("reason", reason);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    @Override
    public final void onMuteChanged(boolean muted) {
        // The headset_attached extra takes the muted argument exactly as passed.
        AnalyticsEvent event = this.session.waterfall.createEvent(WaterfallStep.AUDIO_ROUTE_UPDATED).addExtra("headset_attached", muted);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    @Override
    public final void onStopped() {
        AnalyticsEvent event = this.session.waterfall.createEvent(WaterfallStep.AUDIO_FOCUS_REJECTED);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }
}
