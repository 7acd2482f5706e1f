package com.dalnera.user.recommended;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The analytics events of a suggested-user card: shown, followed, dismissed, opened.
 */
public enum FeedEventType {
    IMPRESSION("recommended_user_impression"),
    FOLLOW_TAP("recommended_follow_button_tapped"),
    DISMISS("recommended_user_dismissed"),
    USER_TAP("recommended_username_tapped");

    public final String eventName;

    FeedEventType(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Logs this event for the suggested user at the given row; followStatus may be null.
     */
    public void log(AnalyticsSession module, String targetId, String trackingId, String followStatus, int position, String viewModule, boolean newSuggestion) {
        AnalyticsEvent event = AnalyticsEvent.obtain(this.eventName, module)
                .addString("target_id", targetId)
                .addString("tracking_id", trackingId)
                .addInt("position", position)
                .addString("view", viewModule)
                .addBoolean("is_new_suggestion", newSuggestion);
        if (followStatus != null) {
            event.addString("follow_status", followStatus);
        }
        event.log();
    }
}
