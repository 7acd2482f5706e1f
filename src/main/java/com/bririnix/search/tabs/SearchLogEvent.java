/*
 * Carries the details of one opened search result and, when the analytics framework asks, stamps
 * them onto an event as search and selection fields. It keeps the tracker reference so that the
 * search session's id and view-initialization id are read at decoration time, not when the result
 * was opened.
 */
package com.bririnix.search.tabs;

import com.bririnix.search.analytics.SearchAnalyticsUtil;
import com.bririnix.search.session.SearchSession;
import com.dalnera.analytics.event.EventDecorator;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.executor.BackgroundExecutor;

final class SearchLogEvent implements EventDecorator {

    final String entityId;
    final SearchTracker tracker;
    final String entityType;
    final String moduleName;
    final int position;
    final String sessionId;

    SearchLogEvent(SearchTracker searchTracker, String entityId, String sessionId, String moduleName, String entityType, int position) {
        this.tracker = searchTracker;
        this.entityId = entityId;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.entityType = entityType;
        this.position = position;
    }

    @Override
    public final void decorate(AnalyticsEvent event) {
        String entityId = this.entityId;
        String sessionId = this.sessionId;
        SearchSession searchSession = this.tracker.searchLogger;
        BackgroundExecutor.checkThread();
        SearchAnalyticsUtil.addSearchFields(event, entityId, sessionId, searchSession.sessionId, this.tracker.searchLogger.viewInitializationId);
        // Module, entity type and position are fixed at construction; the tracker passes place,
        // hashtag or user as the type.
        SearchAnalyticsUtil.addSelectionFields(event, this.moduleName, this.entityType, this.position);
    }
}
