/*
 * Removes a place from search results when a dialog button is clicked. It acts only while the
 * owner's adapter still lists the place id, so a dialog for an entry already gone does nothing.
 * The place leaves the adapter of every fragment registered as a dismiss listener. With
 * removeFromAll it also leaves the suggestions and is reported as a recent search of type 2, the
 * type the adapter binds as a place. Its cache entry is removed last.
 */
package com.bririnix.search.results;

import android.content.DialogInterface;

import com.bririnix.search.cache.PlaceCacheHolder;
import com.bririnix.search.suggestions.SearchHistoryManager;
import com.bririnix.search.suggestions.SuggestionManager;
import com.dalnera.model.venue.Place;

final class SearchEntityRemoveListener implements DialogInterface.OnClickListener {
    final SearchFragment owner;
    final Place entity;
    final boolean removeFromAll;

    SearchEntityRemoveListener(SearchFragment searchFragment, Place place, boolean removeFromAll) {
        this.owner = searchFragment;
        this.entity = place;
        this.removeFromAll = removeFromAll;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.owner.adapter.containsEntity(this.entity.location.id)) {
            SearchHistoryManager searchHistoryManager = SearchFragment.getController(this.owner).historyManager;
            Place place = this.entity;
            boolean removeFromAll = this.removeFromAll;
            for (SearchFragment fragment : searchHistoryManager.dismissListeners) {
                fragment.adapter.removeEntity(place.location.id);
            }
            if (removeFromAll) {
                SuggestionManager.getInstance(searchHistoryManager.session).removeSuggestion(place.location.id);
                SearchHistoryManager.sendRecentSearch(searchHistoryManager.session, 2, place.location.id);
            }
            PlaceCacheHolder.INSTANCE.remove(place);
        }
    }
}
