/*
 * Handles a clear broadcast by emptying both the suggested and recent lists of the owner's adapter
 * and rebuilding its sections, so the rows are redrawn from empty lists.
 */
package com.bririnix.search.results;

import android.content.Intent;

import com.dalnera.common.broadcast.IntentCallback;

final class SearchClearListener implements IntentCallback {
    final SearchFragment owner;

    SearchClearListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public final void onReceive(Intent intent) {
        SearchResultsAdapter searchResultsAdapter = this.owner.adapter;
        searchResultsAdapter.suggestedEntities.clear();
        searchResultsAdapter.recentEntities.clear();
        SearchResultsAdapter.rebuildSections(searchResultsAdapter);
    }
}
