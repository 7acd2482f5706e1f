package com.bririnix.pendingmedia.model;

import com.dalnera.model.mediatype.MediaType;

import java.util.ArrayList;

/**
 * The layout version of a stored PendingMedia. V1 records kept a single video in videoFilePath;
 * V2 keeps the clips in videoInfoList. normalize brings a record read from disk up to CURRENT.
 */
public enum PendingMediaVersion {
    V1,
    V2;

    public static final PendingMediaVersion CURRENT = V2;

    public static void normalize(PendingMedia media) {
        if (media.version == null) {
            media.version = V1;
        }
        if (media.version == V1 && media.mediaType == MediaType.VIDEO && media.videoFilePath != null
                && (media.videoInfoList == null || media.videoInfoList.isEmpty())) {
            PendingMediaItem item = new PendingMediaItem();
            item.filePath = media.videoFilePath;
            item.setDimensions(media.originalWidth, media.originalHeight);
            media.videoInfoList = new ArrayList<>();
            media.videoInfoList.add(item);
        }
        media.version = CURRENT;
    }
}
