/*
 * Sets the fragment's backPressedHandled flag to true on any event, whatever the event holds;
 * nothing here sets it back.
 */
package com.bririnix.mainfeed.feedloader;

import com.dalnera.common.events.Event;

final class FeedFlagListener implements com.dalnera.common.events.EventReceiver {
    final MainFeedFragment fragment;

    FeedFlagListener(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void onEvent(Event event) {
        this.fragment.backPressedHandled = true;
    }
}
