/*
 * Receives event-bus events, casts each to an item event and passes its item id, feed item and
 * source to the owning grid fragment's static item handler.
 */
package com.bririnix.explore.feed;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class AdEventListener implements EventReceiver {

    final ExploreGridFragment owner;

    AdEventListener(ExploreGridFragment fragment) {
        owner = fragment;
    }

    @Override
   public final void onEvent(final Event event) {
        final ExploreItemEvent exploreItemEvent = (ExploreItemEvent) event;
        ExploreGridFragment.onItemEvent(owner, exploreItemEvent.itemId, exploreItemEvent.feedItem, exploreItemEvent.source);
    }
}
