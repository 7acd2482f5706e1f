package com.bririnix.mainfeed.feedloader;

import com.dalnera.analytics.event.NavigationEvent;
import com.dalnera.common.eventbus.EventListener;

/**
 * A back press that returned to the feed from another screen must not also scroll the feed to the
 * top: it sets the feed's one-shot backPressedHandled guard.
 */
final class NavigationEventListener implements EventListener<NavigationEvent> {
    final MainFeedFragment fragment;

    NavigationEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(NavigationEvent event) {
        if ("back".equals(event.clickPoint) && this.fragment.getModuleName().equals(event.destination)) {
            this.fragment.backPressedHandled = true;
        }
    }
}
