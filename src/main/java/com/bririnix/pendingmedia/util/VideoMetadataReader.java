package com.bririnix.pendingmedia.util;

import android.media.MediaMetadataRetriever;

import com.bririnix.pendingmedia.model.MediaInfo;

import java.io.File;

/**
 * Reads a video file's size, rotation, length and container type from the file itself.
 */
public final class VideoMetadataReader {
    private VideoMetadataReader() {
    }

    public static MediaInfo read(File file) {
        return read(file.getAbsolutePath());
    }

    /** The file's facts; fields the file does not give keep their defaults. */
    public static MediaInfo read(String path) {
        MediaInfo info = new MediaInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            info.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            info.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            info.orientation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), -1);
            info.durationMs = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0);
            info.mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (RuntimeException e) {
            // An unreadable file leaves the defaults.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to release
            }
        }
        return info;
    }

    private static int parseInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
