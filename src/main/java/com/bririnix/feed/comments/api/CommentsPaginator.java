package com.bririnix.feed.comments.api;

import com.bririnix.feed.items.FeedItem;

/**
 * The paging of one media's comment thread; CommentThreadFragment makes a new one whenever its
 * media is (re)loaded.
 */
public final class CommentsPaginator {
    public final FeedItem media;

    public CommentsPaginator(FeedItem media) {
        this.media = media;
    }
}
