package com.bririnix.direct.fragment.inbox;

import com.bririnix.direct.story.base.StoryCallback;
import com.dalnera.common.events.EventSubscriber2;

/**
 * Redraws the threads when a direct story changed.
 */
final class StoryEventListener implements EventSubscriber2<StoryCallback> {
    final DirectInboxFragment fragment;

    StoryEventListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(StoryCallback event) {
        if (!this.fragment.isAdded()) {
            return;
        }
        DirectInboxFragment.updateThreads(this.fragment);
    }
}
