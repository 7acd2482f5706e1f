package com.bririnix.pendingmedia.util;

import com.bririnix.pendingmedia.model.MediaInfo;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds the clip of a pending video from its file and attaches it to the media.
 */
public final class PendingMediaUtil {
    private PendingMediaUtil() {
    }

    /** The whole file as one clip (0 to durationMs), with its size and rotation read from it. */
    public static PendingMediaItem createMediaItem(String path, long durationMs) {
        PendingMediaItem item = new PendingMediaItem();
        item.filePath = path;
        item.fileName = new File(path).getName();
        MediaInfo info = VideoMetadataReader.read(path);
        item.rotation = MediaRotation.getRotation(info);
        // The item keeps the size as shown, so a sideways video has its sides swapped.
        if (item.rotation % 180 == 0) {
            item.setDimensions(info.width, info.height);
        } else {
            item.setDimensions(info.height, info.width);
        }
        if (item.height > 0) {
            item.aspectRatio = (float) item.width / item.height;
        }
        item.durationMs = durationMs;
        item.startMs = 0;
        item.endMs = (int) durationMs;
        return item;
    }

    /** Makes the item the media's only clip and its video file. */
    public static void attachMediaItem(PendingMedia media, PendingMediaItem item) {
        if (media.videoInfoList == null) {
            media.videoInfoList = new ArrayList<>();
        }
        media.videoInfoList.clear();
        media.videoInfoList.add(item);
        media.stitchedVideoInfo = item;
        media.videoFilePath = item.filePath;
    }
}
