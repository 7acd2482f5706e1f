package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;

import java.io.IOException;

/**
 * The other way to upload a video's decor image (the experiment's choice): through the API's
 * image upload (upload/photo/) under the video's upload id instead of the video's upload URL.
 * Throws when it does not go through, so the step does not mark the image uploaded.
 */
final class AlternateDecorImageUploader {
    private AlternateDecorImageUploader() {
    }

    static void upload(PendingMediaUploader uploader, boolean decorImage) throws IOException {
        if (!UploadRunner.uploadImage(uploader, uploader.pendingMedia, uploader.mediaId, null, decorImage)) {
            throw new IOException(uploader.error != null ? uploader.error.message : "Decor image upload refused");
        }
    }
}
