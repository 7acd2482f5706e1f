package com.bririnix.mainfeed.feedloader;

import com.bririnix.appevent.AppEvent;
import com.dalnera.common.eventbus.EventListener;

/** Reloads the feed at once when it shows, else the next time it resumes. */
final class AppEventListener implements EventListener<AppEvent> {
    final MainFeedFragment fragment;

    AppEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(AppEvent event) {
        if (this.fragment.isResumed()) {
            this.fragment.refreshFeed(event.params);
        } else {
            MainFeedFragment.markPendingRefresh();
        }
    }
}
