package com.bririnix.explore.feed;

import com.dalnera.analytics.event.NavigationEvent;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Ends the topical explore screen's pending load timings when a navigation event leaves its
 * module: a load the user did not wait for is logged as cancelled.
 */
final class NavigationEventSubscriber implements EventSubscriber2<NavigationEvent> {
    final TopicalExploreFragment fragment;

    NavigationEventSubscriber(TopicalExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(NavigationEvent navigationEvent) {
        if (this.fragment.getModuleName().equals(navigationEvent.moduleName)) {
            this.fragment.exposureLogger.cancel();
        }
    }
}
