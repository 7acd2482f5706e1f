package com.bririnix.feed.items;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process's media by id: every media the API sends is kept here as it is parsed, so screens
 * opened with a media id find the item the feed showed. The latest copy of an id replaces the
 * earlier one.
 */
public final class MediaStore {
    public static final MediaStore instance = new MediaStore();

    private final Map<String, FeedItem> items = new ConcurrentHashMap<>();

    private MediaStore() {
    }

    public static MediaStore getInstance() {
        return instance;
    }

    /** The media with that id, or null when none was parsed in this process. */
    public FeedItem getMedia(String id) {
        return id == null ? null : this.items.get(id);
    }

    /** Keeps the item as the one of its id and returns it; an item without id is not kept. */
    public FeedItem update(FeedItem item) {
        if (item != null && item.id != null) {
            this.items.put(item.id, item);
        }
        return item;
    }
}
