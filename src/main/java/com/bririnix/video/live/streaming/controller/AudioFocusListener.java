/*
 * Reports audio session lifecycle to the controller's LiveWithLogger, using the encoder settings
 * of the current session's config, or of the controller's default config when no session exists.
 * Start and stop become an audio-state change flagged true or false. An error becomes a
 * LOST_AUDIO_FOCUS analytics event that carries those session settings and is sent through the
 * forwarding logger. Mute changes are ignored.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.igrtc.codec.SessionInfo;
import com.bririnix.igrtc.codec.VideoConfig;
import com.bririnix.video.common.SessionListener;
import com.bririnix.video.live.analytics.LiveEventHelper;
import com.bririnix.video.live.livewith.logging.LiveWithEvent;
import com.bririnix.video.live.livewith.logging.LiveWithLogger;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class AudioFocusListener implements SessionListener {
    final GuestStreamingController controller;

    AudioFocusListener(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStarted() {
        // Falling back to the default config lets these callbacks report before a session is
        // created or after it is cleared.
        VideoConfig config = this.controller.session == null ? GuestStreamingController.getDefaultConfig(this.controller) : this.controller.session.config;
        this.controller.reporter.onAudioStateChanged(config.encoderSettings, true);
    }

    @Override
    public final void onStopped() {
        VideoConfig config = this.controller.session == null ? GuestStreamingController.getDefaultConfig(this.controller) : this.controller.session.config;
        this.controller.reporter.onAudioStateChanged(config.encoderSettings, false);
    }

    @Override
    public final void onError(int errorCode) {
        VideoConfig config = this.controller.session == null ? GuestStreamingController.getDefaultConfig(this.controller) : this.controller.session.config;
        LiveWithLogger reporter = this.controller.reporter;
        SessionInfo info = config.encoderSettings;
        AnalyticsEvent event = LiveEventHelper.addSessionInfo(reporter.getEvent(LiveWithEvent.LOST_AUDIO_FOCUS), info);
        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
    }

    @Override
    public final void onMuteChanged(boolean muted) {
    }
}
