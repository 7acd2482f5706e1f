/*
 * Takes suggestion events and hands each one's user list to the fragment's feed adapter.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.suggestion.SuggestionEvent;
import com.dalnera.common.eventbus.EventListener;

/** Puts newly arrived account suggestions in the feed's suggestions unit. */
final class SuggestionEventListener implements EventListener<SuggestionEvent> {
    final MainFeedFragment fragment;

    SuggestionEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(SuggestionEvent event) {
        // While feedAdapter is null, an arriving event is dropped and nothing keeps its users for
        // later.
        if (this.fragment.feedAdapter != null) {
            this.fragment.feedAdapter.setSuggestedUsers(event.users);
        }
    }
}
