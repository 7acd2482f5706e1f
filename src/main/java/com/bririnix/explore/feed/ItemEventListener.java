/*
 * Passes each explore event's key, media and category to the grid fragment's static item handler;
 * an event of any other type fails the cast.
 */
package com.bririnix.explore.feed;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ItemEventListener implements EventReceiver {

    final ExploreGridFragment owner;

    ItemEventListener(ExploreGridFragment fragment) {
        owner = fragment;
    }

    @Override
   public final void onEvent(final Event event) {
        final ExploreEvent exploreEvent = (ExploreEvent) event;
        ExploreGridFragment.onItemEvent(owner, exploreEvent.key, exploreEvent.media, exploreEvent.category);
    }
}
