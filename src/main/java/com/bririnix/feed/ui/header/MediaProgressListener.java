package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.widget.ProgressCallback;

/**
 * The progress listener of a media row's image: each step of the load goes to the binder's media
 * listener with the item it is for.
 */
final class MediaProgressListener implements ProgressCallback {
    final MediaGroupViewBinder binder;
    final FeedItem item;

    MediaProgressListener(MediaGroupViewBinder binder, FeedItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public final void onProgress(int progress) {
        this.binder.mediaBinder.onMediaLoadProgress(this.item, progress);
    }
}
