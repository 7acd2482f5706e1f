package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;

import java.io.File;

/** The log tag of the video upload and the name a rendered video is uploaded under. */
final class VideoUploadHelper {
    static final Class<?> TAG = VideoUploadHelper.class;

    private VideoUploadHelper() {
    }

    /** The upload id and the file's name, e.g. "1700000000_123-render.mp4". */
    static String getFileName(PendingMediaUploader uploader, String path) {
        return uploader.mediaId + "-" + new File(path).getName();
    }
}
