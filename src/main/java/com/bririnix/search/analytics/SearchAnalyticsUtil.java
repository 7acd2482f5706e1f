/*
 * Static helpers that write shared search fields onto an analytics event; addSearchFields is the
 * one buildEvent in the search logger uses for every event.
 */
package com.bririnix.search.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * Utility functions for search analytics
 */

public final class SearchAnalyticsUtil {


    public static void addSelectionFields(AnalyticsEvent event, String searchTab, String selectedType, int position) {
        event.putString("search_tab", searchTab);
        event.putString("selected_type", selectedType);
        event.putInt("position", position);
    }

    public static void addSearchFields(AnalyticsEvent event, String rankToken, String queryText, String sessionId, String viewId) {
        event.putString("rank_token", rankToken);
        // The query goes in twice, under query and query_text, so both keys carry the same value.
        event.putString("query", queryText);
        event.putString("query_text", queryText);
        event.putString("search_session_id", sessionId);
        event.putString("search_view_initialization_id", viewId);
    }
}
