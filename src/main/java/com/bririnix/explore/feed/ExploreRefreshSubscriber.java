/*
 * Rebuilds the chaining fragment's explore feed for any event it receives; the event itself is not
 * inspected.
 */
package com.bririnix.explore.feed;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ExploreRefreshSubscriber implements EventReceiver {
    final ExploreChainingFeedFragment fragment;

    ExploreRefreshSubscriber(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Event event) {
        fragment.feedAdapter.onRefresh();
    }
}
