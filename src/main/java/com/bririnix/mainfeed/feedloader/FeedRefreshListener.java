/*
 * Forwards any received event to the feed adapter's onFeedRefreshed and ignores the event's
 * contents.
 */
package com.bririnix.mainfeed.feedloader;

import com.dalnera.common.events.Event;

final class FeedRefreshListener implements com.dalnera.common.events.EventReceiver {
    final MainFeedFragment fragment;

    FeedRefreshListener(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onEvent(Event event) {
        this.fragment.feedAdapter.onFeedRefreshed();
    }
}
