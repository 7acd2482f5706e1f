package com.dalnera.util;

import android.content.Context;

import com.bririnix.feed.api.response.FeedResponse;
import com.bririnix.feed.prefetch.FeedCacheFiles;

import java.io.File;

/**
 * The main feed's cache for the signed-in user: the last page in memory and its file on disk. The
 * newest one made is the instance; logout drops both the instance and the page.
 */
public final class FeedCache {
    public static FeedCache instance;
    public static FeedResponse cachedResponse;
    public final File file;

    public FeedCache(Context context) {
        this.file = FeedCacheFiles.getCacheFile(context);
        instance = this;
    }
}
