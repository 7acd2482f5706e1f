/*
 * Uploads the decor image of a video as its own upload step and returns SKIPPED, SUCCESS or
 * FAILURE to the step runner. measure decides from the media and two experiment flags whether the
 * step applies. uploadDecorImage then sends the image either through AlternateDecorImageUploader
 * or through a request built by UploadParamsBuilder and run by RequestExecutor. A successful
 * upload sets decorImageUploaded on the shared PendingMedia, so later calls to measure return
 * SKIPPED.
 */
package com.bririnix.pendingmedia.service.upload2;

import android.text.TextUtils;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.service.sidecar.UploadParamsBuilder;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;
import com.bririnix.pendingmedia.service.upload.RequestExecutor;
import com.bririnix.pendingmedia.service.upload.RequestResult;
import com.bririnix.pendingmedia.service.upload.UploadMetric;
import com.bririnix.pendingmedia.service.upload.SidecarUploadLogout;
import com.bririnix.pendingmedia.service.upload.UploadStepResult;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;

import java.io.IOException;

public final class DecorImageUploadStep implements UploadMetric {
    @Override
    public final int measure(PendingMediaUploader uploader) {
        PendingMedia media = uploader.pendingMedia;
        // All five conditions must hold. For example, a photo, a video with an empty upload URL,
        // or a video whose decor image is already marked uploaded each return SKIPPED with no
        // network call.
        boolean shouldUpload = (media.mediaType == MediaType.VIDEO)
                && media.needsDecorImage()
                && !TextUtils.isEmpty(media.uploadUrl)
                && !media.decorImageUploaded
                && AccessExperiments.storiesSeparateOverlayCreationEnabled.getValue().booleanValue();

        if (!shouldUpload) {
            return UploadStepResult.SKIPPED;
        }
        return this.uploadDecorImage(uploader) ? UploadStepResult.SUCCESS : UploadStepResult.FAILURE;
    }

    private boolean uploadDecorImage(PendingMediaUploader uploader) {
        HttpResponse reply = null;

        PendingMedia media = uploader.pendingMedia;

        try {
            // reply is never set on this path, so an IOException raised here reaches onError with
            // a null response.
            if (AccessExperiments.alternateDecorImageUploadEnabled.getValue().booleanValue()) {
                AlternateDecorImageUploader.upload(uploader, true);
                media.decorImageUploaded = true;
            } else {
                ApiRequest request = UploadParamsBuilder.createUploadRequest(
                        media, uploader.mediaId, media.uploadUrl, true, null);
                RequestResult result = RequestExecutor.execute(
                        request, new UploadResponseParser(this));
                // reply is captured before the exception check so that the catch block can still
                // pass the HTTP response to onError when the request failed.
                reply = result.response;
                ActivityFeedResponse response = (ActivityFeedResponse) result.result;
                if (result.exception != null) {
                    // The stored exception is thrown before the response is read, so the status
                    // code is only examined when the request raised nothing.
                    throw result.exception;
                }
                // Any status other than exactly 200 is a failure and is reported with both the raw
                // reply and the parsed response. decorImageUploaded stays false, so the next call
                // to measure will not skip this step.
                if (response.mStatusCode != 200) {
                    uploader.onReply("Decor image upload error", reply, response);
                    return false;
                }
                // The response goes to SidecarUploadLogout with the request's upload id only after
                // a 200, and the media is marked uploaded only after that call returns.
                SidecarUploadLogout.handleUploadResponse(request.info.uploadId, response, uploader);
                media.decorImageUploaded = true;
            }

            return true;
        } catch (IOException e) {
            uploader.onError("Decor image upload error", e, reply);
            return false;
        }
    }
}
