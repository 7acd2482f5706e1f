package com.dalnera.common.k.e;

import android.net.Uri;

import com.bririnix.video.player.prefetch.VideoPrefetcher;

import java.io.File;

/**
 * The videos kept whole on disk: a(uri) gives the local file of a video that is cached in full,
 * or null; common.ad.l fills it. A file appears only once its download has finished.
 */
public final class a {
    public static final a a_3 = new a();

    private a() {
    }

    /** The cache key of a whole video (apart from the partial prefetches kept under its URL). */
    public static String key(Uri uri) {
        return "full:" + uri;
    }

    public final Uri a(Uri uri) {
        File file = VideoPrefetcher.getCacheFile(key(uri));
        return file.exists() ? Uri.fromFile(file) : null;
    }
}
