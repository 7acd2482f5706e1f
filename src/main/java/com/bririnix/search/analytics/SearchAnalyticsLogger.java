/*
 * Builds search analytics events and sends them through the shared ForwardingAnalyticsLogger.
 * Every event starts in buildEvent, which creates it on the analytics session and stamps the rank
 * token, query text, search session id and view initialization id from the SearchSession. The
 * build methods only return events, while the log methods build one and log it at once. Result
 * lists go into the event extras as string lists, not as top-level fields.
 */
package com.bririnix.search.analytics;

import android.os.SystemClock;

import com.bririnix.search.core.model.ResultType;
import com.bririnix.search.session.SearchSession;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.executor.BackgroundExecutor;

import java.util.List;

/**
 * Logging search events
 */
public final class SearchAnalyticsLogger {

    /**
     * Analytics session each event is created on; despite the name, events are sent through
     * ForwardingAnalyticsLogger, not through this.
     */
    private final AnalyticsSession analyticsLogger;
    public final SearchSession sessionInfo;
    /**
     * Start of the current search on the SystemClock.elapsedRealtime() clock, set by callers;
     * buildResultsEvent subtracts it, so a start of 1000 and results at 1350 give a search_time of
     * 350 ms, while an unset 0 gives the whole time since boot.
     */
    public long searchStartTimeMillis;

    public SearchAnalyticsLogger(AnalyticsSession analyticsSession, SearchSession session) {
        this.analyticsLogger = analyticsSession;
        this.sessionInfo = session;
    }

    public final AnalyticsEvent buildResultSelectedEvent(String rankToken, String queryTerm, ResultType searchType, String context, String resultId, int resultPosition, List<String> resultList) {
        AnalyticsEvent event = buildEvent(rankToken, "search_results_page", queryTerm)
                .putString("search_type", searchType.toString())
                .putString("selected_type", context)
                .putString("selected_id", resultId)
                .putInt("selected_position", resultPosition);
        event.extras.putStringList("results_list", resultList);
        return event;
    }

    public final AnalyticsEvent buildResultsEvent(String rankToken, String queryText, boolean isCached, List<String> resultList) {
        long searchTime = SystemClock.elapsedRealtime() - searchStartTimeMillis;
        AnalyticsEvent event = buildEvent(rankToken, "instagram_search_results", queryText)
                .putBoolean("is_cache", isCached)
                .putLong("search_time", searchTime);
        event.extras.putStringList("results_list", resultList);
        return event;
    }

    public final AnalyticsEvent buildEvent(String rankToken, String eventName, String queryText) {
        AnalyticsEvent event = AnalyticsEvent.create(eventName, this.analyticsLogger);
        BackgroundExecutor.getInstance();
        SearchAnalyticsUtil.addSearchFields(event, rankToken, queryText, this.sessionInfo.sessionId, this.sessionInfo.viewInitializationId);
        return event;
    }

    public final void logResultSelected(ResultType searchType, String resultId, int resultPosition, String query,
                                        List<String> list, String rankToken) {
        // The result type's string form is sent both as search_type and as selected_type; a null
        // searchType throws here.
        ForwardingAnalyticsLogger.getInstance().logEvent(buildResultSelectedEvent(rankToken, query, searchType, searchType.toString(), resultId, resultPosition, list));
    }

    public final void logBackPressed(String queryText) {
        // Back presses carry no rank token, so rank_token is written as null.
        ForwardingAnalyticsLogger.getInstance().logEvent(buildEvent(null, "search_back_pressed", queryText));
    }

    public final void logSearchSessionInitiated(
            String queryText, String rankToken, List<String> list) {
        AnalyticsEvent event = buildEvent(rankToken, "instagram_search_session_initiated", queryText);
        event.extras.putStringList("results_list", list);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
    }

    public final void logResults(String rankToken, String queryText, boolean isCached, List<String> resultList) {
        ForwardingAnalyticsLogger.getInstance().logEvent(buildResultsEvent(rankToken, queryText, isCached, resultList));
    }

    /** logSearchSessionInitiated under the name the people tab calls. */
    public final void logSessionInitiated(String queryText, String rankToken, List<String> list) {
        logSearchSessionInitiated(queryText, rankToken, list);
    }
}
