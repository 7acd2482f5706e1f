/*
 * Receives a toggle event and stores the inverse of its enabled flag in the fragment's
 * autoplayDisabled.
 */
package com.bririnix.explore.feed;

import com.bririnix.explore.events.ExploreToggleEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class ExploreToggleListener implements EventReceiver {
    final VideoFeedFragment fragment;

    ExploreToggleListener(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // Any event type other than ExploreToggleEvent fails this cast; enabled true gives
        // autoplayDisabled false.
        this.fragment.autoplayDisabled = !((ExploreToggleEvent) event).enabled;
    }
}
