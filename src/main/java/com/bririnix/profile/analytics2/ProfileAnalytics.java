/*
 * Builds and reports ig_profile_action analytics events for profile taps. A shared builder fills
 * the common fields, and each public method adds its own optional fields before handing the event
 * to ForwardingAnalyticsLogger.
 */
package com.bririnix.profile.analytics2;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

public final class ProfileAnalytics {

    /**
     * The common fields are the action, the enum's string (SELF becomes "self"), the profile user
     * id and the current navigation stack.
     */
    private static AnalyticsEvent buildEvent(AnalyticsSession analyticsSession, String action, FollowStatus followStatus, String profileUserId) {
        return AnalyticsEvent.obtain("ig_profile_action", analyticsSession).put("action", action).put("follow_status", followStatus.value).put("profile_user_id", profileUserId).put("navstack", com.dalnera.analytics.navigation.NavigationTracker.instance.getStack());
    }

    public final static void logTapEvent(AnalyticsSession analyticsSession, String action, FollowStatus followStatus, String profileUserId, String hashtagId, String hashtagName, String clickPoint) {
        AnalyticsEvent event = buildEvent(analyticsSession, action, followStatus, profileUserId).put("click_point", clickPoint);
        // The hashtag fields are added only when non-null, so header taps, which pass null for
        // both, carry just click_point on top of the common fields.
        if (hashtagId != null) {
            event.put("hashtag_id", hashtagId);
        }
        if (hashtagName != null) {
            event.put("hashtag_name", hashtagName);
        }
        ForwardingAnalyticsLogger.getInstance().report(event);
    }

    public final static void logMediaAttributionEvent(AnalyticsSession analyticsSession, String action, String mediaId, FollowStatus followStatus, String profileUserId) {
        AnalyticsEvent buildEvent = buildEvent(analyticsSession, action, followStatus, profileUserId);
        // The favorites and tagged-photos listeners pass null here, so their events omit
        // media_id_attribution.
        if (mediaId != null) {
            buildEvent.put("media_id_attribution", mediaId);
        }
        ForwardingAnalyticsLogger.getInstance().report(buildEvent);
    }
}
