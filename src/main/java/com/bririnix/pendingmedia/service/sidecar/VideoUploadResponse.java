/*
 * Response type extended with the video upload URLs and upload id that VideoUploadResponseParser
 * fills in.
 */
package com.bririnix.pendingmedia.service.sidecar;

import com.bririnix.pendingmedia.model.VideoUploadUrl;
import com.dalnera.api.response.ActivityFeedResponse;

import java.util.List;

public final class VideoUploadResponse extends ActivityFeedResponse {
    public List<VideoUploadUrl> videoUploadUrls;
    String uploadId;
}
