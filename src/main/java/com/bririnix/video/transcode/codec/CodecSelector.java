/*
 * Opens a MediaMetadataRetriever on the URI and reads width, height, rotation, duration and MIME
 * type, turning the numeric strings into ints through parse. The retriever is released whatever
 * happens, and any error while releasing it is dropped.
 */
package com.bririnix.video.transcode.codec;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.bririnix.pendingmedia.model.MediaInfo;
import com.bririnix.video.transcode.media.MediaInfoProvider;

/**
 * Reads a video's stream facts with the platform's metadata retriever, for the codec-based resize
 * to size its decoder and encoder by.
 */
public final class CodecSelector implements MediaInfoProvider {
    private final Context context;

    public CodecSelector(Context context) {
        this.context = context;
    }

    @Override
    public MediaInfo getMediaInfo(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        MediaInfo info = new MediaInfo();
        try {
            // A failure here is not caught, so it leaves the method, but only after the finally
            // block has released the retriever.
            retriever.setDataSource(context, uri);
            info.width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            info.height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            // Rotation falls back to -1 rather than 0, so a missing rotation can be told apart
            // from a stated 0.
            info.orientation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), -1);
            info.durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0);
            info.mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free
            }
        }
        return info;
    }

    /**
     * For example, "1920" gives 1920, while null with fallback 0 gives 0 and "abc" with fallback
     * -1 gives -1.
     */
    private static int parse(String value, int fallback) {
        try {
            return value != null ? Integer.parseInt(value) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
