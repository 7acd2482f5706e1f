package com.bririnix.feed.items;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the media that the user chose to load at full quality while low data mode is on
 * (the feed shows the others' small image).
 */
public final class MediaIdCache {
    private static final MediaIdCache INSTANCE = new MediaIdCache();
    public static final Set<String> mediaIds = Collections.synchronizedSet(new HashSet<String>());

    private MediaIdCache() {
    }

    public static MediaIdCache getInstance() {
        return INSTANCE;
    }
}
