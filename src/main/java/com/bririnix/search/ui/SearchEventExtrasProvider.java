/*
 * Adds search context to a reel analytics event. It reads the fragment's active rank token,
 * current query and the search session's session and view initialization ids. It then marks the
 * selection as a user result inside the blended list at the stored row position. The fragment is
 * read when the event is built, not when the provider is created, so a query changed in between is
 * what gets logged.
 */
package com.bririnix.search.ui;

import com.bririnix.search.core.model.ResultType;
import com.bririnix.search.analytics.SearchAnalyticsUtil;
import com.bririnix.search.session.SearchSession;
import com.dalnera.analytics.extras.AnalyticsExtrasProvider;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.executor.BackgroundExecutor;

final class SearchEventExtrasProvider implements AnalyticsExtrasProvider {
    final UserSearchFragment fragment;
    final int position;

    SearchEventExtrasProvider(UserSearchFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void addExtras(AnalyticsEvent event) {
        String activeRankToken = UserSearchFragment.getActiveRankToken(this.fragment);
        String query = this.fragment.query;
        SearchSession searchSession = this.fragment.analyticsInfo;
        BackgroundExecutor.assertThread();
        SearchAnalyticsUtil.addSearchFields(event, activeRankToken, query, searchSession.sessionId, this.fragment.analyticsInfo.viewInitializationId);
        SearchAnalyticsUtil.addSelectionFields(event, ResultType.BLENDED.toString(), ResultType.USER.toString(), this.position);
    }
}
