package com.dalnera.common.storage.cache;

import android.content.Context;

import java.io.File;

/**
 * Finds the folders that the app's caches live in and how big a cache there may grow.
 */
public final class CacheDirectories {
    private CacheDirectories() {
    }

    /**
     * The folder name under the app's cache folder, on external storage when external is set;
     * created when missing. Null when that storage is unavailable or the folder cannot be made.
     */
    public static File getDirectory(Context context, String name, boolean external) {
        File base = external ? context.getExternalCacheDir() : context.getCacheDir();
        if (base == null) {
            return null;
        }
        File directory = name.isEmpty() ? base : new File(base, name);
        return directory.isDirectory() || directory.mkdirs() ? directory : null;
    }

    /** Like getDirectory, but falls back to the internal cache folder rather than giving null. */
    public static File getCacheDir(Context context, String name, boolean external) {
        File directory = getDirectory(context, name, external);
        if (directory == null && external) {
            directory = getDirectory(context, name, false);
        }
        return directory != null ? directory : context.getCacheDir();
    }

    /**
     * The size a cache in directory may take: the given fraction of the space still free there,
     * at most maxBytes; 0 when the folder is unusable.
     */
    public static long computeCacheSize(File directory, float fraction, long maxBytes) {
        if (directory == null || !directory.isDirectory()) {
            return 0;
        }
        long share = (long) (directory.getUsableSpace() * fraction);
        return Math.min(share, maxBytes);
    }
}
