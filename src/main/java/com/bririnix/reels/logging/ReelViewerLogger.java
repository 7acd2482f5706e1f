package com.bririnix.reels.logging;

import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * What the reel viewer's events are logged under: the module, the tray session the viewer was
 * opened from and the viewer's own session.
 */
public final class ReelViewerLogger {
    public final AnalyticsSession analyticsModule;
    public final String traySessionId;
    public final String viewerSessionId;

    public ReelViewerLogger(AnalyticsSession analyticsModule, String traySessionId, String viewerSessionId) {
        this.analyticsModule = analyticsModule;
        this.traySessionId = traySessionId;
        this.viewerSessionId = viewerSessionId;
    }
}
