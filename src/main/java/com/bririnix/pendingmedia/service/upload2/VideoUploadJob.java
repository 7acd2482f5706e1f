package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.sidecar.UploadParamsBuilder;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;
import com.bririnix.pendingmedia.service.upload.RequestExecutor;
import com.bririnix.pendingmedia.service.upload.RequestResult;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.service.session.UserSessionManager;
import com.fasterxml.jackson.core.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Uploads a rendered video in the background (VideoUploader, for share types that do not go
 * through the resumable uploader): a POST of the file, with its Rupload params, to the media's
 * first upload URL (upload/video/ when it has none). The media becomes UPLOADED_VIDEO, or
 * NOT_UPLOADED with its upload URLs dropped when the upload fails.
 */
final class VideoUploadJob extends BackgroundCallable<Boolean> {
    private final PendingMediaUploader uploader;
    private final TaskScheduler executor;

    VideoUploadJob(PendingMediaUploader uploader, TaskScheduler executor) {
        this.uploader = uploader;
        this.executor = executor;
    }

    void start() {
        this.executor.schedule(this);
    }

    @Override
    public Boolean call() {
        PendingMedia media = this.uploader.pendingMedia;
        ApiRequest request = new ApiRequest(UserSessionManager.instance.getSession());
        request.method = HttpMethod.POST;
        if (media.isUploadUrlMissing()) {
            request.path = "upload/video/";
        } else {
            request.url = media.videoUploadUrls.get(0).url;
        }
        request.info.uploadId = this.uploader.mediaId;
        request.params.putAll(UploadParamsBuilder.build(media, this.uploader.mediaId));
        request.files.put("video", new File(media.stitchedVideoFilePath));
        RequestResult<ActivityFeedResponse> result = RequestExecutor.execute(request, new ResponseParser<ActivityFeedResponse>() {
            @Override
            public ActivityFeedResponse parseResponse(JsonParser parser) throws IOException {
                return JsonResponseParser.parseFromJson(parser);
            }
        });
        if (result.exception != null) {
            this.uploader.onError("Video upload error", result.exception, result.response);
        } else if (result.result.mStatusCode != 200) {
            this.uploader.onReply("Video upload error", result.response, result.result);
        } else {
            media.serverStatus = MediaStatus.UPLOADED_VIDEO;
            media.notifyChanged();
            this.uploader.error = null;
            return true;
        }
        media.setUploadUrls((List) null);
        media.serverStatus = MediaStatus.NOT_UPLOADED;
        media.notifyChanged();
        return false;
    }
}
