/*
 * Pulls one bitmap frame from an already prepared retriever, falling back through four time and
 * option choices, and returns null when every attempt fails.
 */
package com.bririnix.pendingmedia.service.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public final class ThumbnailExtractor {

    // Tries progressively looser frame lookups until one of them yields a bitmap.
    public static Bitmap extractFrame(MediaMetadataRetriever metadataRetriever) {
        Bitmap frame = metadataRetriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (frame == null) {
            // Times are in microseconds, so this retries one microsecond in.
            frame = metadataRetriever.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }
        if (frame == null) {
            // With no time given, the retriever picks a representative frame itself.
            frame = metadataRetriever.getFrameAtTime();
        }
        if (frame == null) {
            frame = metadataRetriever.getFrameAtTime(1000L);
        }
        return frame;
    }
}
