/*
 * Builds analytics events for profile tagging. The two click builders return an event for the
 * caller to send, while the two NUX methods build and log at once through the shared
 * ForwardingAnalyticsLogger instance. Each event is created against the given session and filled
 * with string, int or boolean keys.
 */
package com.bririnix.profile.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

public final class ProfileTaggingAnalytics {
    public static AnalyticsEvent buildSearchResultClickEvent(String clickPoint, int position, String rankToken, String linkId, String searchQuery, AnalyticsSession userSession) {
        // The caller's clickPoint is stored under link_type and searchQuery under link_text, so
        // the search click uses the same key names as the bio link click event.
        AnalyticsEvent createProfileTaggingAnalyticsEvent = AnalyticsEvent.create("profile_tagging_search_result_click", userSession).putString("link_type", clickPoint).putInt("position", position).putString("link_id", linkId).putString("link_text", searchQuery);
        // rank_token is written only when present, so a null token leaves the key out instead of
        // storing null.
        if (rankToken != null) {
            createProfileTaggingAnalyticsEvent.putString("rank_token", rankToken);
        }
        return createProfileTaggingAnalyticsEvent;
    }

    public static AnalyticsEvent buildBioLinkClickEvent(String linkType, String linkId, String linkText, String profileUserId, AnalyticsSession userSession) {
        return AnalyticsEvent.create("profile_tagging_bio_link_click", userSession).putString("link_type", linkType).putString("link_id", linkId).putString("link_text", linkText).putString("profile_user_id", profileUserId);
    }

    /**
     * Nothing is returned, because the event is sent as soon as it is built.
     */
    public static void logNuxNegativeClick(AnalyticsSession userSession, String selfUserId, String nuxType) {
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.create("profile_tagging_intro_nux_negative_click", userSession).putString("self_user_id", selfUserId).putString("nux_type", nuxType));
    }

    public static void logNuxImpression(AnalyticsSession userSession, String selfUserId, String nuxType, boolean bioHasLinks) {
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.create("profile_tagging_intro_nux_impression", userSession).putString("self_user_id", selfUserId).putString("nux_type", nuxType).putBoolean("bio_has_links", bioHasLinks));
    }
}
