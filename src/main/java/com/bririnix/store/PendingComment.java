/*
 * A queued comment: the feed item it targets, the item id, its text and a creation time read from
 * RealtimeSinceBootClock when it is built.
 */
package com.bririnix.store;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.bririnix.feed.items.Comment;

public final class PendingComment {
    public long creationTime;
    public Comment feedItem;
    public String itemId;
    public String commentText;

    public PendingComment(Comment feedItem, String itemId, String commentText) {
        this.creationTime = RealtimeSinceBootClock.a.now();
        this.feedItem = feedItem;
        this.itemId = itemId;
        this.commentText = commentText;
    }

    /**
     * Leaves all fields at zero or null.
     */
    PendingComment() {
    }

}
