package com.bririnix.feed.prefetch;

import android.content.Context;

import java.io.File;

/**
 * Where the main feed's last page is kept on disk between starts; logout deletes it.
 */
public final class FeedCacheFiles {
    private static final String FILE_NAME = "main_feed_cache.json";

    private FeedCacheFiles() {
    }

    public static File getCacheFile(Context context) {
        return new File(context.getCacheDir(), FILE_NAME);
    }
}
