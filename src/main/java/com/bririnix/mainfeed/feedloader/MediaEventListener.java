package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.items.MediaEvent;
import com.dalnera.common.eventbus.EventListener;

/**
 * Puts a changed media item in place of the feed's copy when the change is complete and the feed
 * holds that item.
 */
final class MediaEventListener implements EventListener<MediaEvent> {
    final MainFeedFragment fragment;

    MediaEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(MediaEvent event) {
        if (event.ready && event.media != null && this.fragment.feedAdapter != null
                && this.fragment.feedAdapter.indexOfItemId(event.media.id) >= 0) {
            this.fragment.feedAdapter.onFeedUpdated(event.media);
        }
    }
}
