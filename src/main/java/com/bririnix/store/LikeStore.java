package com.bririnix.store;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.LikeAction;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The session's like state of posts: the last like or unlike the server took for each post
 * wins over the state the post was loaded with, so every screen shows the same heart.
 */
public final class LikeStore {
    private final Map<String, LikeRecord> records = new HashMap<>();

    public static LikeStore getInstance(UserSession session) {
        synchronized (session.components) {
            LikeStore store = (LikeStore) session.components.get(LikeStore.class);
            if (store == null) {
                store = new LikeStore();
                session.components.put(LikeStore.class, store);
            }
            return store;
        }
    }

    public static LikeStore forSession(UserSession session) {
        return getInstance(session);
    }

    /** Keeps a like or unlike that the server took as the post's like state. */
    public synchronized void save(LikeRecord record) {
        LikeRecord current = this.records.get(record.mediaId);
        if (current == null || current.timestamp <= record.timestamp) {
            this.records.put(record.mediaId, record);
        }
    }

    /** The post's stored like or unlike, or null when it has none. */
    public synchronized LikeRecord lookup(FeedItem media) {
        return this.records.get(media.getId());
    }

    public boolean isLiked(FeedItem media) {
        LikeRecord record = lookup(media);
        return record != null ? record.liked : media.likeStatus == LikeAction.LIKED;
    }

    /** A post stays shown unless the viewer unliked it here (liked-posts lists drop it). */
    public boolean isVisible(FeedItem media) {
        LikeRecord record = lookup(media);
        return record == null || record.liked;
    }
}
