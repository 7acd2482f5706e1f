package com.bririnix.ads;

import com.bririnix.feed.model.FeedEntry;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * A session's async ad state: the ids of the feed items of the latest feed load (sent with the
 * ads request) and the ads that came back for them, waiting to be placed in the feed.
 */
public final class AdPrefetchStore {
    public final List<String> receivedItemIds = new ArrayList<>();
    public final List<FeedEntry> adQueue = new ArrayList<>();

    public static AdPrefetchStore forSession(UserSession session) {
        synchronized (session.components) {
            AdPrefetchStore store = (AdPrefetchStore) session.components.get(AdPrefetchStore.class);
            if (store == null) {
                store = new AdPrefetchStore();
                session.components.put(AdPrefetchStore.class, store);
            }
            return store;
        }
    }
}
