/*
 * Turns LiveStreamingError values into waterfall analytics events and sends them through the
 * shared ForwardingAnalyticsLogger. Each method copies the error's code, domain, reason and
 * descriptions into an event built by WaterfallEventFactory under the IgLiveBroadcastWaterfall
 * name. The step name comes from the BroadcastWaterfallLogger given at construction. Errors are
 * always reported; warnings are reported only when that logger has warnings enabled.
 */
package com.bririnix.video.live.streaming.common;

import com.facebook.video.common.livestreaming.LiveStreamingError;
import com.bririnix.video.live.analytics.BroadcastWaterfallLogger;
import com.bririnix.video.live.analytics.WaterfallEventFactory;
import com.bririnix.video.live.analytics.WaterfallStep;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

public final class BroadcastErrorLogger {
    /**
     * Supplies the step names and the warningsEnabled switch; events are sent through
     * ForwardingAnalyticsLogger, not through this object.
     */
    private final BroadcastWaterfallLogger analyticsSource;

    public BroadcastErrorLogger(BroadcastWaterfallLogger analyticsSource) {
        super();
        this.analyticsSource = analyticsSource;
    }

    /**
     * Reported on every call, tagged with the BROADCAST_ERROR step.
     */
    public final void logError(LiveStreamingError error) {
        BroadcastWaterfallLogger source = this.analyticsSource;
        int errorCode = error.errorCode;
        String domain = error.domain;
        String reason = error.reason;
        String descripton = error.descripton;
        String fullDescription = error.fullDescription;
        AnalyticsEvent event = WaterfallEventFactory.createErrorEvent("IgLiveBroadcastWaterfall", source.stepName(WaterfallStep.BROADCAST_ERROR), errorCode, domain, reason, descripton, fullDescription);
        ForwardingAnalyticsLogger.getInstance().reportEvent(event);
    }

    public final void logWarning(LiveStreamingError error) {
        BroadcastWaterfallLogger source = this.analyticsSource;
        int errorCode = error.errorCode;
        String domain = error.domain;
        String reason = error.reason;
        String descripton = error.descripton;
        String fullDescription = error.fullDescription;
        // When warningsEnabled is false, the warning is dropped without building an event.
        if(source.warningsEnabled) {
            AnalyticsEvent event = WaterfallEventFactory.createErrorEvent("IgLiveBroadcastWaterfall", source.stepName(WaterfallStep.BROADCAST_WARNING), errorCode, domain, reason, descripton, fullDescription);
            ForwardingAnalyticsLogger.getInstance().reportEvent(event);
        }
    }

    /** A failure of the broadcast: logged as an error. */
    public final void logFailure(LiveStreamingError error) {
        logError(error);
    }

    /** The same as {@link #logFailure}. */
    public final void report(LiveStreamingError error) {
        logError(error);
    }
}
