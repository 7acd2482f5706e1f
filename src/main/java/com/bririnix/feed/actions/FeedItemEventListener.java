/*
 * Feed event listener that casts the event payload to a feed item and passes it to the ad detector
 * singleton for dismissal. A payload of any other type throws ClassCastException.
 */
package com.bririnix.feed.actions;

import com.bririnix.feed.hiding.FeedEventListener;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;

final class FeedItemEventListener implements FeedEventListener {
    final FeedItemHost host;

    FeedItemEventListener(FeedItemHost host) {
        this.host = host;
    }

    @Override
    public final void onEvent(Object item) {
        AdDetector.getInstance().dismiss((FeedItem) item);
    }
}
