/*
 * Listens for StoryCallback events and passes each one to DirectInboxFragment.updateThreads, only
 * while its fragment is attached.
 */
package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.story.base.StoryCallback;
import com.dalnera.common.events.EventReceiver;

/**
 * Redraws the threads when a direct story changed.
 */
final class StoryEventListener implements EventReceiver<StoryCallback> {
    final DirectInboxFragment fragment;

    StoryEventListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(StoryCallback event) {
        // An event that arrives while the fragment is not added to an activity is ignored.
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.updateThreads(this.fragment);
    }
}
