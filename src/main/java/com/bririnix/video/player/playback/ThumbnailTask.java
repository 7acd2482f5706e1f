package com.bririnix.video.player.playback;

import android.graphics.Bitmap;
import android.os.Build;

import com.bririnix.feed.autoplay.cache.LocalMediaFiles;

/**
 * Optionally saves a thumbnail for the request, then hands off to IdleStateTask on the player
 * handler.
 */
final class ThumbnailTask implements Runnable {

    /** Player instance. */
    final Player player;

    /** Thumbnail source. */
    final boolean fromCache;

    /** Request instance. */
    final PlayerRequest request;

    /** Width; frames are only captured above 500. */
    final int width;

    /** Pre-loaded thumbnail. */
    final Bitmap cachedBitmap;

    /**
     * Constructor
     *
     * @param player player instance
     * @param fromCache capture a frame from the player
     * @param request request instance
     * @param width thumbnail width
     * @param cachedBitmap thumbnail bitmap
     */
    ThumbnailTask(final Player player, final boolean fromCache, final PlayerRequest request, final int width, final Bitmap cachedBitmap) {
        this.player = player;
        this.fromCache = fromCache;
        this.request = request;
        this.width = width;
        this.cachedBitmap = cachedBitmap;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        Bitmap thumbnailBitmap = null;
        if (fromCache) {
            final String cacheKey = request.cacheKey;
            // Capturing needs the capture flag, a cache key, a width over 500 and API 21 or later.
            // A NullPointerException from captureFrame counts as no thumbnail.
            if (player.frameCaptureEnabled && cacheKey != null && width > 500 && Build.VERSION.SDK_INT >= 21) {
                try {
                    thumbnailBitmap = player.captureFrame(2);
                } catch (NullPointerException e) {
                    thumbnailBitmap = null;
                }
            } else {
                thumbnailBitmap = null;
            }
        } else {
            thumbnailBitmap = cachedBitmap;
        }
        if (thumbnailBitmap != null) {
            // Only a non-null bitmap is written, under the request's cache key in the player's
            // cache directory.
            LocalMediaFiles.put(LocalMediaFiles.getPath(player.cacheDir, request.cacheKey), thumbnailBitmap);
        }
        // Posted even when no thumbnail was made, so the idle transition always follows.
        com.facebook.tools.dextr.runtime.a.e.a(player.handler, new IdleStateTask(this), -446624364);
    }
}
