package com.dalnera.common.ad;

import android.net.Uri;

import com.bririnix.video.player.prefetch.VideoPrefetcher;

/**
 * Keeps whole copies of the videos that are played from the network, so that the next play of
 * the same video reads its file (see common.k.e.a).
 */
public final class l {
    private static final l sInstance = new l();

    private l() {
    }

    public static l a() {
        return sInstance;
    }

    /** Downloads the whole video in the background unless it is cached or being fetched. */
    public final void a(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            VideoPrefetcher.prefetch(uri.toString(), com.dalnera.common.k.e.a.key(uri), 0, null);
        }
    }
}
