/*
 * Turns RTC audio session callbacks into analytics. Start and stop go to the logger with the RTC
 * connection's session info, and an error becomes a lost-audio-focus event sent through the
 * forwarding logger. Every callback does nothing while the controller holds no rtcSession.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.igrtc.codec.SessionInfo;
import com.bririnix.video.common.SessionListener;
import com.bririnix.video.live.analytics.LiveBroadcastLogger;
import com.bririnix.video.live.analytics.LiveEvent;
import com.bririnix.video.live.analytics.LiveEventHelper;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class BroadcastAudioFocusListener implements SessionListener {
    final ShowLocationEvent controller;

    BroadcastAudioFocusListener(ShowLocationEvent controller) {
        this.controller = controller;
    }

    @Override
    public final void onStopped() {
        // rtcSession is read on each call, so a callback that arrives after the RTC leg is gone is
        // dropped instead of reaching a null session.
        if (this.controller.rtcSession != null) {
            this.controller.logger.logAudioSession(this.controller.rtcSession.connection.sessionInfo, false);
        }
    }

    @Override
    public final void onStarted() {
        if (this.controller.rtcSession != null) {
            this.controller.logger.logAudioSession(this.controller.rtcSession.connection.sessionInfo, true);
        }
    }

    @Override
    public final void onMuteChanged(boolean muted) {
    }

    /**
     * The error code i is not put into the event, so every error logs the same event.
     */
    @Override
    public final void onError(int i) {
        if (this.controller.rtcSession != null) {
            LiveBroadcastLogger logger = this.controller.logger;
            SessionInfo sessionInfo = this.controller.rtcSession.connection.sessionInfo;
            AnalyticsEvent event = LiveEventHelper.withSessionInfo(
                    logger.createBaseEvent(LiveEvent.BROADCAST_LOST_AUDIO_FOCUS), sessionInfo);
            ForwardingAnalyticsLogger.getInstance().log(event);
        }
    }
}
