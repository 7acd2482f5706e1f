package com.bririnix.video.clip;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A video clip: one recorded segment of the capture clip stack (its state, its duration and the
 * views showing it), or a video file read with {@link #fromPath} (its size, rotation, duration and
 * format).
 */
public final class Clip {
    public String filePath;
    /** The file's key for a pending media made from it (its path). */
    public String sourceType;
    /** The video's MIME type, null when unknown. */
    public String format;
    public long durationMs;
    public int width;
    public int height;
    public int rotation;

    /** The recorded segment's length in ms, and the file it was recorded to. */
    public long duration;
    public String source;
    /** When recording began (elapsed realtime), and the clip's place in its stack. */
    public long startTime;
    public int index;
    /** A {@link ClipState} value. */
    public int state;
    /** The clip stacks holding this clip. */
    public final List<Object> clipStacks = new ArrayList<>();
    /** The views showing this clip, told when it changes. */
    public final List<ClipObserver> views = new ArrayList<>();

    /** Reads the video file at path; a file that cannot be read gives a clip of no size. */
    public static Clip fromPath(String path) {
        Clip clip = new Clip();
        clip.filePath = path;
        clip.sourceType = path;
        clip.source = path;
        if (path == null || !new File(path).exists()) {
            return clip;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            clip.durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            clip.duration = clip.durationMs;
            clip.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            clip.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            clip.rotation = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            clip.format = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (RuntimeException e) {
            // An unreadable file keeps no size and no duration.
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing to free.
            }
        }
        return clip;
    }

    private static long parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Moves the clip to a {@link ClipState} and tells the views showing it. */
    public void setState(int state) {
        this.state = state;
        for (ClipObserver view : new ArrayList<>(this.views)) {
            view.onClipStateChanged(this, state);
        }
    }
}
