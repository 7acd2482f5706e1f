/*
 * Drives the follow-people search from keystrokes. Each change to the normalized search text
 * updates the fragment's query, marks it searching and typing, restarts the analytics search
 * timer, and then either loads adapter results or hands the query to the results callbacks.
 */
package com.bririnix.search.ui;

import android.os.SystemClock;

import com.bririnix.search.analytics.SearchAnalyticsLogger;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.util.StringUtils;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import com.dalnera.ui.widget.searchedittext.SearchEditTextListener;

public final class SearchTextWatcher implements SearchEditTextListener {

    final FollowPeopleFragment fragment;

    /**
     * Submitting does nothing; searches start only from text changes.
     */
    @Override
    public final void onSearchSubmitted(SearchEditText searchEditText, String text) {
    }

    protected SearchTextWatcher(FollowPeopleFragment followPeopleFragment) {
        this.fragment = followPeopleFragment;
    }

    @Override
    public final void onSearchTextChanged(SearchEditText searchEditText, CharSequence text, int start, int before, int count) {
        String searchText = StringUtils.normalize(searchEditText.getSearchString());
        // Returns early on a null normalization result or on text equal to the current query, so
        // repeated events for the same text cause no reload or timer reset.
        if (searchText != null && !searchText.equals(this.fragment.query)) {
            FollowPeopleFragment followPeopleFragment = this.fragment;
            followPeopleFragment.query = searchText;
            SearchAnalyticsLogger logger = followPeopleFragment.analyticsLogger;
            BackgroundExecutor.checkThread();
            logger.searchStartTimeMillis = SystemClock.elapsedRealtime();
            followPeopleFragment.isSearching = true;
            followPeopleFragment.isTyping = true;
            // The query is assigned before this call, so the adapter sees the new text; on true
            // the header is hidden, and on false the query goes to the callbacks instead.
            if (followPeopleFragment.userSearchAdapter.loadForQuery(followPeopleFragment.query)) {
                followPeopleFragment.userSearchAdapter.hideHeader();
                FollowPeopleFragment.updateResults(followPeopleFragment, true);
            } else {
                followPeopleFragment.searchResultsCallbacks.onQueryChanged(searchText);
                FollowPeopleFragment.updateResults(followPeopleFragment, searchText, true);
            }
            FollowPeopleFragment.resetState(followPeopleFragment);
        }
    }
}
