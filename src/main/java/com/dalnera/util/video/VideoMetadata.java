package com.dalnera.util.video;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts about a video file from its container.
 */
public final class VideoMetadata {

    /** The video's duration in milliseconds, or 0 when the file cannot be read. */
    public static int getDurationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Integer.parseInt(duration) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to release
            }
        }
    }
}
