package com.bririnix.mainfeed.feedloader;

import com.dalnera.common.eventbus.EventListener;
import com.dalnera.creation.capture.quickcapture.event.QuickCaptureEvent;

/** After a post shared from quick capture, the feed reloads the next time it resumes. */
final class QuickCaptureEventListener implements EventListener<QuickCaptureEvent> {
    final MainFeedFragment fragment;

    QuickCaptureEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(QuickCaptureEvent event) {
        if (event.sharedToFeed) {
            MainFeedFragment.markPendingRefresh();
        }
    }
}
