/*
 * Handles ShowCaptionEvent by asking the explore host to show a viewer for the tapped item,
 * passing it the controller's tracker, fragment manager, context and session.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.ShowCaptionEvent;
import com.dalnera.common.events.EventReceiver;

final class LocationTapListener implements EventReceiver<ShowCaptionEvent> {
    final FeedTapController controller;

    LocationTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(ShowCaptionEvent event) {
        ShowCaptionEvent event2 = event;
        FeedItem item = event2.item;
        // The location id is passed only when the item has a location; otherwise null is passed.
        ExploreHost.instance.showViewer(this.controller.sponsoredTracker, event2.item, this.controller.fragmentManager, this.controller.fragment.getContext(), item.location != null ? item.location.id : null, this.controller.userSession);
    }
}
