package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;

/**
 * Each call receives the media item whose restricted overlay button was clicked.
 */
public interface RestrictedMediaListener {

    /**
     * Executed when the user requests to reveal a sensitive media.
     */
    void onRevealRequested(FeedItem mediaItem);

    /**
     * Executed when the user requests to appeal an appealable gated media item.
     */
    void onAppealRequested(FeedItem mediaItem);

    /**
     * Executed when the user requests to dismiss a media item from view.
     */
    void onDismissRequested(FeedItem mediaItem);
}
