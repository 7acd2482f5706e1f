package com.bririnix.direct.inbox;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The analytics module of a visual message made from an upload: the module the media was sent
 * from.
 */
final class PendingMediaAnalyticsSession implements AnalyticsSession {
    final DirectThreadStore store;
    final PendingMedia pendingMedia;

    PendingMediaAnalyticsSession(DirectThreadStore store, PendingMedia pendingMedia) {
        this.store = store;
        this.pendingMedia = pendingMedia;
    }

    @Override
    public final String getModuleName() {
        String source = this.pendingMedia.sendAnalyticsModuleSource;
        return source != null ? source : "direct_thread";
    }
}
