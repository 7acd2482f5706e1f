package com.bririnix.video.live.analytics;

/** Names the broadcast waterfall's steps; warnings are logged only when enabled. */
public final class BroadcastWaterfallLogger {
    public final boolean warningsEnabled;

    public BroadcastWaterfallLogger(boolean warningsEnabled) {
        this.warningsEnabled = warningsEnabled;
    }

    public String stepName(WaterfallStep step) {
        return step.stepName;
    }
}
