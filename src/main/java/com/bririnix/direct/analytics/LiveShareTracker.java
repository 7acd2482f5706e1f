package com.bririnix.direct.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Logs the share sheet's events while it invites viewers to a live broadcast: every event carries
 * the broadcast, its owner, the kind of share and where the sheet was opened from.
 */
public final class LiveShareTracker {
    private final AnalyticsSession module;
    private final String messageId;
    private final String mediaId;
    private final String mediaOwnerId;
    private final String shareType;
    private final String entryPoint;
    private final String sourceModule;

    public LiveShareTracker(AnalyticsSession module, String messageId, String mediaId, String mediaOwnerId, String shareType, String entryPoint, String sourceModule) {
        this.module = module;
        this.messageId = messageId;
        this.mediaId = mediaId;
        this.mediaOwnerId = mediaOwnerId;
        this.shareType = shareType;
        this.entryPoint = entryPoint;
        this.sourceModule = sourceModule;
    }

    public final AnalyticsEvent createEvent(ShareSheetEvent event) {
        return AnalyticsEvent.obtainForModule(event.eventName, this.module)
                .addString("message_id", this.messageId)
                .addString("media_id", this.mediaId)
                .addString("media_owner_id", this.mediaOwnerId)
                .addString("share_type", this.shareType)
                .addString("entry_point", this.entryPoint)
                .addString("source_module", this.sourceModule);
    }
}
