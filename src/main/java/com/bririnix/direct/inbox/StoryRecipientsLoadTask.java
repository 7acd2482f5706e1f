package com.bririnix.direct.inbox;

import com.dalnera.common.task.BackgroundTask;

/**
 * Fills the story recipient source from the device's own thread store, off the main thread, when
 * the story recipients are not fetched from the server.
 */
final class StoryRecipientsLoadTask implements BackgroundTask {
    final StoryRecipientSource source;

    StoryRecipientsLoadTask(StoryRecipientSource source) {
        this.source = source;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void run() {
        StoryRecipientSource.applyTargets(this.source, StoryRecipientSource.loadCachedTargets(this.source));
    }

    @Override
    public final void onFinish() {
    }
}
