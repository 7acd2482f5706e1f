package com.dalnera.creation.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

/**
 * The covers of the videos of an album being edited, by media key: read from the cover image file
 * the first time a slot asks for it (scaled down to at most MAX_SIZE pixels a side), then kept for
 * the album's other slots and rebinds.
 */
public final class FollowedByTextCache {
    static final int MAX_SIZE = 1080;
    /** An album holds at most ten media. */
    static final int MAX_ENTRIES = 10;

    private final LruCache<String, Bitmap> covers;

    public FollowedByTextCache() {
        this.covers = new LruCache<String, Bitmap>(MAX_ENTRIES);
    }

    /** The cover of the media under key, read from imagePath if not cached; null if it cannot be read. */
    public Bitmap get(String key, String imagePath) {
        Bitmap cover = this.covers.get(key);
        if (cover == null && imagePath != null) {
            cover = decode(imagePath);
            if (cover != null) {
                this.covers.put(key, cover);
            }
        }
        return cover;
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sampleSize = 1;
        while (bounds.outWidth / (sampleSize * 2) >= MAX_SIZE || bounds.outHeight / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
