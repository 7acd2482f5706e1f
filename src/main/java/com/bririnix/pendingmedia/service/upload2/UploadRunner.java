package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.sidecar.UploadParamsBuilder;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;
import com.bririnix.pendingmedia.service.upload.RequestExecutor;
import com.bririnix.pendingmedia.service.upload.RequestResult;
import com.bririnix.pendingmedia.service.upload.SidecarUploadLogout;
import com.bririnix.pendingmedia.service.upload.UploadStepResult;
import com.bririnix.pendingmedia.service.video.VideoShareValidator;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.model.mediatype.MediaType;

import java.io.IOException;

/**
 * Uploads a photo's image (upload/photo/) under its upload id; an album uploads each child not
 * yet uploaded, under the child's own id (a video child first uploads its video). The media is
 * UPLOADED once every image is.
 */
final class UploadRunner {
    private UploadRunner() {
    }

    static int run(PendingMediaUploader uploader) {
        PendingMedia media = uploader.pendingMedia;
        try {
            if (media.mediaType == MediaType.CAROUSEL) {
                for (PendingMedia child : uploader.carouselItems) {
                    if (child.mediaType == MediaType.VIDEO && child.serverStatus.ordinal() < MediaStatus.UPLOADED_VIDEO.ordinal()
                            && !uploadVideo(uploader, child)) {
                        return UploadStepResult.FAILURE;
                    }
                    if (child.serverStatus != MediaStatus.UPLOADED && child.serverStatus != MediaStatus.CONFIGURED) {
                        String childId = child.uploadId != null ? child.uploadId : child.key;
                        if (!uploadImage(uploader, child, childId, null, false)) {
                            return UploadStepResult.FAILURE;
                        }
                    }
                }
            } else if (!uploadImage(uploader, media, uploader.mediaId, null, false)) {
                return UploadStepResult.FAILURE;
            }
        } catch (IOException e) {
            uploader.onError("Image upload error", e, null);
            return UploadStepResult.FAILURE;
        }
        media.serverStatus = MediaStatus.UPLOADED;
        media.notifyChanged();
        uploader.error = null;
        return UploadStepResult.SUCCESS;
    }

    /**
     * Uploads an album's video as it is (its album slot renders nothing) under the video's key; its
     * cover then goes up as its image under the same id. False (with the album's error set) when
     * the server refuses it.
     */
    static boolean uploadVideo(PendingMediaUploader uploader, PendingMedia video) {
        VideoShareValidator.applyVideoSource(video);
        PendingMediaUploader videoUploader = new PendingMediaUploader(uploader.context, video, uploader.analytics, uploader.reason, uploader.networkStatus);
        if (!new VideoUploadJob(videoUploader, null).call()) {
            uploader.error = videoUploader.error;
            return false;
        }
        return true;
    }

    /**
     * Uploads one image of the media; false (with the uploader's error set) when the server
     * refuses it. On success the media keeps the upload id and is UPLOADED, unless it is a
     * decor image.
     */
    static boolean uploadImage(PendingMediaUploader uploader, PendingMedia media, String uploadId, String uploadUrl, boolean decorImage) throws IOException {
        ApiRequest request = UploadParamsBuilder.createUploadRequest(media, uploadId, uploadUrl, decorImage, null);
        RequestResult<ActivityFeedResponse> result = RequestExecutor.execute(request, new ResponseParser<ActivityFeedResponse>() {
            @Override
            public ActivityFeedResponse parseResponse(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
                return JsonResponseParser.parseFromJson(parser);
            }
        });
        if (result.exception != null) {
            // The reply, where one came, tells what failed (a 503 with no body to read).
            uploader.onError(decorImage ? "Decor image upload error" : "Image upload error", result.exception, result.response);
            return false;
        }
        ActivityFeedResponse response = result.result;
        SidecarUploadLogout.handleUploadResponse(uploadId, response, uploader);
        if (response.mStatusCode != 200) {
            uploader.onReply(decorImage ? "Decor image upload error" : "Image upload error", result.response, response);
            return false;
        }
        if (!decorImage) {
            media.uploadId = uploadId;
            media.serverStatus = MediaStatus.UPLOADED;
            media.notifyChanged();
        }
        return true;
    }
}
