/*
 * Stamps an analytics event with the follow-people fragment's search state when the user row at a
 * given position is opened. The entity id, query and session ids are read from the fragment at
 * decoration time, not at construction.
 */
package com.bririnix.search.ui;

import com.bririnix.search.analytics.SearchAnalyticsUtil;
import com.bririnix.search.session.SearchSession;
import com.bririnix.search.core.model.ResultType;
import com.dalnera.analytics.event.EventDecorator;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.executor.BackgroundExecutor;

final class SearchResultsLogEvent implements EventDecorator {

    final FollowPeopleFragment fragment;

    final int position;

    SearchResultsLogEvent(FollowPeopleFragment followPeopleFragment, int position) {
        this.fragment = followPeopleFragment;
        this.position = position;
    }

    @Override
    public final void decorate(AnalyticsEvent event) {
        String entityId = FollowPeopleFragment.getSearchEntityId(this.fragment);
        SearchSession searchSession = this.fragment.searchSession;
        BackgroundExecutor.checkThread();
        SearchAnalyticsUtil.addSearchFields(event, entityId, this.fragment.query, searchSession.sessionId, this.fragment.searchSession.viewInitializationId);
        // Module and entity type are fixed to the BLENDED and USER result-type names, so every
        // selection through this decorator logs as a user row in the blended list.
        SearchAnalyticsUtil.addSelectionFields(event, ResultType.BLENDED.toString(), ResultType.USER.toString(), this.position);
    }
}
