package com.bririnix.pendingmedia.clips;

import com.bririnix.pendingmedia.model.ClipInfo;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.util.PendingMediaUtil;

/**
 * Reads a picked video file into a {@link ClipInfo} and turns it into the clip of a pending video.
 */
public final class ClipInfoUtil {
    private ClipInfoUtil() {
    }

    /** The file's clip, its size (as shown) and rotation read from the file; nothing trimmed yet. */
    public static ClipInfo create(String path, long durationMs) {
        PendingMediaItem item = PendingMediaUtil.createMediaItem(path, durationMs);
        ClipInfo clip = new ClipInfo();
        clip.filePath = path;
        clip.width = item.width;
        clip.height = item.height;
        clip.rotation = item.rotation;
        clip.durationMs = durationMs;
        return clip;
    }

    /** Gives the media the clip's file, trimmed to the clip's part. */
    public static void apply(PendingMedia media, ClipInfo clip) {
        PendingMediaItem item = PendingMediaUtil.createMediaItem(clip.filePath, clip.durationMs);
        item.startMs = (int) clip.startTimeMs;
        item.endMs = (int) clip.endTimeMs;
        PendingMediaUtil.attachMediaItem(media, item);
    }
}
