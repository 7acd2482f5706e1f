/*
 * Fills an analytics event with the search context for a tapped user result from a reel. decorate
 * resolves the entity id from the reel's user through the owning fragment and reads the fragment's
 * current query and search session. It then runs the executor's thread check and adds the search
 * fields, followed by the selection fields.
 */
package com.bririnix.search.results;

import com.dalnera.analytics.event.EventDecorator;
import com.bririnix.reels.model.Reel;
import com.bririnix.search.core.model.ResultType;
import com.bririnix.search.analytics.SearchAnalyticsUtil;
import com.bririnix.search.session.SearchSession;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.executor.BackgroundExecutor;

final class SearchAnalyticsListener implements EventDecorator {
    final SearchFragment owner;
    final Reel entity;
    final int position;

    SearchAnalyticsListener(SearchFragment searchFragment, Reel reel, int i) {
        this.owner = searchFragment;
        this.entity = reel;
        this.position = i;
    }

    @Override
    public final void decorate(AnalyticsEvent analyticsEvent) {
        String entityId = SearchFragment.resolveEntityId(this.owner, this.entity.user);
        String query = this.owner.query;
        SearchSession searchSession = this.owner.searchSession;
        BackgroundExecutor.checkThread();
        SearchAnalyticsUtil.addSearchFields(analyticsEvent, entityId, query, searchSession.sessionId, this.owner.searchSession.viewInitializationId);
        // Selection is logged as a user result inside the blended tab, at the position captured
        // when the listener was built.
        SearchAnalyticsUtil.addSelectionFields(analyticsEvent, ResultType.BLENDED.toString(), ResultType.USER.toString(), this.position);
    }
}
