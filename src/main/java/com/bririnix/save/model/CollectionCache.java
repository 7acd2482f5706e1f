package com.bririnix.save.model;

import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved collections as last loaded, kept per session so the collections screen can
 * show them again without asking the server. It is stale until a first page has been stored, and
 * after MAX_AGE_MS or markStale(), when the next load goes to the network.
 */
public final class CollectionCache {
    static final long MAX_AGE_MS = 3600000L;

    public final List<SavedCollection> cachedCollections = new ArrayList<>();
    /** Whether the server has more collections after the cached ones. */
    public boolean hasMore;
    private long updatedAt;
    private boolean stale = true;

    public static CollectionCache forUser(UserSession session) {
        synchronized (session.components) {
            CollectionCache cache = (CollectionCache) session.components.get(CollectionCache.class);
            if (cache == null) {
                cache = new CollectionCache();
                session.components.put(CollectionCache.class, cache);
            }
            return cache;
        }
    }

    public static CollectionCache getInstance(UserSession session) {
        return forUser(session);
    }

    /** Stores a loaded page: a first page (replace) takes the place of what was cached. */
    public synchronized void addPage(List<SavedCollection> collections, boolean hasMore, boolean replace) {
        if (replace) {
            this.cachedCollections.clear();
        }
        for (SavedCollection collection : collections) {
            int index = indexOf(collection.id);
            if (index >= 0) {
                this.cachedCollections.set(index, collection);
            } else {
                this.cachedCollections.add(collection);
            }
        }
        this.hasMore = hasMore;
        this.updatedAt = System.currentTimeMillis();
        this.stale = false;
    }

    public synchronized boolean isStale() {
        return this.stale || System.currentTimeMillis() - this.updatedAt > MAX_AGE_MS;
    }

    public synchronized void markStale() {
        this.stale = true;
    }

    private int indexOf(String id) {
        for (int i = 0; i < this.cachedCollections.size(); i++) {
            if (this.cachedCollections.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
