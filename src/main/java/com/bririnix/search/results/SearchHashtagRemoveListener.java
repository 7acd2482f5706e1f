/*
 * Removes a hashtag from search results when a dialog button is clicked. It acts only while the
 * owner's adapter still lists the hashtag name, so a stale dialog does nothing. The hashtag leaves
 * the adapter of every fragment registered as a change listener. With removeFromAll it also leaves
 * the suggestions and is reported as a recent search of type 1, the type the adapter binds as a
 * hashtag. Its cache entry is removed last.
 */
package com.bririnix.search.results;

import android.content.DialogInterface;

import com.bririnix.search.cache.HashtagCacheHolder;
import com.bririnix.search.suggestions.SearchHistoryManager;
import com.bririnix.search.suggestions.SuggestionManager;
import com.dalnera.model.hashtag.Hashtag;

final class SearchHashtagRemoveListener implements DialogInterface.OnClickListener {
    final SearchFragment owner;
    final Hashtag hashtag;
    final boolean removeFromAll;

    SearchHashtagRemoveListener(SearchFragment searchFragment, Hashtag hashtag, boolean removeFromAll) {
        this.owner = searchFragment;
        this.hashtag = hashtag;
        this.removeFromAll = removeFromAll;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.owner.adapter.containsEntity(this.hashtag.name)) {
            SearchHistoryManager searchHistoryManager = SearchFragment.getController(this.owner).historyManager;
            Hashtag hashtag = this.hashtag;
            boolean removeFromAll = this.removeFromAll;
            for (SearchFragment fragment : searchHistoryManager.changeListeners) {
                fragment.adapter.removeEntity(hashtag.name);
            }
            if (removeFromAll) {
                SuggestionManager.getInstance(searchHistoryManager.session).removeSuggestion(hashtag.name);
                SearchHistoryManager.sendRecentSearch(searchHistoryManager.session, 1, hashtag.name);
            }
            HashtagCacheHolder.INSTANCE.remove(hashtag);
        }
    }
}
