package com.bririnix.explore.feed;

import com.bririnix.explore.events.ExploreToggleEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber2;

final class ExploreToggleListener implements EventSubscriber2 {
    final ExploreFragment2 fragment;

    ExploreToggleListener(ExploreFragment2 exploreFragment2) {
        this.fragment = exploreFragment2;
    }

    @Override
    public final void onEvent(Event event) {
        // Autoplay is off exactly when the toggle event is disabled. The cast assumes only toggle
        // events arrive.
        this.fragment.autoplayDisabled = !((ExploreToggleEvent) event).enabled;
    }
}
