/*
 * Rebuilds the owner's result sections when a listed user changes. shouldHandle casts each event
 * to a user update and accepts it only if that user's pk is in the suggested or recent list, so
 * updates for other users cause no redraw.
 */
package com.bririnix.search.results;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.user.account.UserUpdateEvent;

final class SearchRefreshListener implements EventSubscriber {
    final SearchFragment owner;

    SearchRefreshListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public final boolean shouldHandle(Event event) {
        return this.owner.adapter.containsEntity(((UserUpdateEvent) event).user.pk);
    }

    @Override
    public final void onEvent(Event event) {
        SearchResultsAdapter.rebuildSections(this.owner.adapter);
    }
}
