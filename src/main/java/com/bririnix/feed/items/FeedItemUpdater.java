package com.bririnix.feed.items;

import com.bririnix.store.LikeRecord;
import com.dalnera.user.account.User;

import java.util.ArrayList;

/** Puts a post's stored like state back on the post after a like or unlike request failed. */
public final class FeedItemUpdater {
    private FeedItemUpdater() {
    }

    /**
     * Makes the post liked or not as the record says, moving its like count and the viewer's name
     * among its likers with it. Without a record the post keeps its state.
     */
    public static void update(FeedItem media, LikeRecord record, User viewer) {
        if (record == null) {
            return;
        }
        boolean liked = media.likeStatus == LikeAction.LIKED;
        if (liked == record.liked) {
            return;
        }
        media.likeStatus = record.liked ? LikeAction.LIKED : LikeAction.NOT_LIKED;
        int count = media.likeCount != null ? media.likeCount : 0;
        media.likeCount = Math.max(0, count + (record.liked ? 1 : -1));
        if (viewer != null && viewer.username != null) {
            if (record.liked) {
                if (media.likerNames == null) {
                    media.likerNames = new ArrayList<>();
                }
                if (!media.likerNames.contains(viewer.username)) {
                    media.likerNames.add(0, viewer.username);
                }
            } else if (media.likerNames != null) {
                media.likerNames.remove(viewer.username);
            }
        }
    }
}
