package com.bririnix.video.live.analytics;

/** The steps of the broadcast waterfall that BroadcastWaterfallLogger names. */
public enum WaterfallStep {
    BROADCAST_ERROR("broadcast_error"),
    BROADCAST_WARNING("broadcast_warning");

    public final String stepName;

    WaterfallStep(String stepName) {
        this.stepName = stepName;
    }
}
