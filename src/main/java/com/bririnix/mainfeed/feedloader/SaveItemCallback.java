/*
 * Casts the acted-on item to FeedItem and passes it to the shared MediaStore's update; an item of
 * any other type fails the cast.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.actions.ActionCallback;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStore;

final class SaveItemCallback implements ActionCallback {
    final FeedCallbackDelegate delegate;

    SaveItemCallback(FeedCallbackDelegate feedCallbackDelegate) {
        this.delegate = feedCallbackDelegate;
    }

    @Override
    public final void onAction(Object item) {
        MediaStore.getInstance().update((FeedItem) item);
    }
}
