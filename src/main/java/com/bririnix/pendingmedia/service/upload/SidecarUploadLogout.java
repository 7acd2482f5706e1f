/*
 * Reports sidecar uploads that force a logout, then passes every upload response to the shared
 * response processor. The path-based form swaps in the process-wide cookie handler and calls the
 * main form. That form reports only a response that is not ok and requires logout, and only when
 * the media is a carousel parent or child. The report also says whether the media is video.
 */
package com.bririnix.pendingmedia.service.upload;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.response.ApiResponseProcessor;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.model.mediatype.MediaType;

import java.net.CookieHandler;

public final class SidecarUploadLogout {
    /** The form the configure step calls with its request path; the process's cookie handler serves. */
    public static void handleUploadResponse(String requestPath, ActivityFeedResponse uploadResponse,
            PendingMediaUploader uploader) {
        // The request path is not passed on, so only the default handler affects processing.
        handleUploadResponse(CookieHandler.getDefault(), uploadResponse, uploader);
    }

    public static void handleUploadResponse(CookieHandler cookieHandler, ActivityFeedResponse uploadResponse,
            PendingMediaUploader uploader) {
        boolean isChildUpload = false;
        if (!uploadResponse.isOk() && uploadResponse.requiresLogout()) {
            boolean isParentUpload;
            boolean isVideo;
            // A non-null parent album id marks this media as one child of a carousel.
            if (uploader.pendingMedia.parentAlbumId != null) {
                isChildUpload = true;
            }
            if (uploader.pendingMedia.mediaType == MediaType.CAROUSEL) {
                isParentUpload = true;
            } else {
                isParentUpload = false;
            }
            if (uploader.pendingMedia.mediaType == MediaType.VIDEO) {
                isVideo = true;
            } else {
                isVideo = false;
            }
            // Only sidecar (carousel) uploads that trigger a logout are reported
            if (isChildUpload || isParentUpload) {
                ErrorLogger.getInstance().report("MediaUploader_sidecarUpload",
                        "Sidecar upload causing forced logout. is parent upload: " + isParentUpload + "is child upload: "
                                + isChildUpload + "is video: " + isVideo,
                        false, 1000);
            }
        }
        // This runs on every path, after any report, so reporting never skips normal processing.
        ApiResponseProcessor.process(cookieHandler, uploadResponse);
    }
}
