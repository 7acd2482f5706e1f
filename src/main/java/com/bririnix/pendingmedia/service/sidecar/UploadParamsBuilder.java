package com.bririnix.pendingmedia.service.sidecar;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSessionManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The params that go with a media's upload: the Rupload params of a video (sent as one JSON
 * header), the params of one sidecar (album) item, and the multipart request that uploads an
 * image (a photo, or a video's separate decor image) under the media's upload id.
 */
public final class UploadParamsBuilder {
    private UploadParamsBuilder() {
    }

    /**
     * The Rupload params of the media's video: its upload id, media type, duration and size, and
     * the flags that tell the server where the video goes.
     */
    public static Map<String, String> build(PendingMedia media, String uploadId) {
        Map<String, String> params = new HashMap<>();
        params.put("upload_id", uploadId);
        params.put("media_type", String.valueOf(media.mediaType.value));
        PendingMediaItem video = media.stitchedVideoInfo;
        if (video != null) {
            params.put("upload_media_duration_ms", String.valueOf(video.durationMs));
            params.put("upload_media_width", String.valueOf(video.width));
            params.put("upload_media_height", String.valueOf(video.height));
        }
        if (media.parentAlbumId != null) {
            params.put("is_sidecar", "1");
        }
        if (media.isForReel) {
            params.put("for_album", "1");
        }
        if (media.getShareType() == ShareType.DIRECT_SHARE || media.getShareType() == ShareType.DIRECT_STORY_SHARE) {
            params.put("direct_v2", "1");
        }
        return params;
    }

    /** The segmented upload's name for {@link #build}. */
    public static Map<String, String> buildRuploadParams(PendingMedia media, String uploadId) {
        return build(media, uploadId);
    }

    /**
     * One sidecar item: its upload params go to primaryParams, its caption and size to
     * metadataParams; the sidecar id is the one the parent is tagged with.
     */
    public static SidecarParams buildParams(ShareType shareType, PendingMedia media, String mediaId, String sidecarId) {
        SidecarParams params = new SidecarParams(shareType, sidecarId);
        params.primaryParams.putAll(build(media, mediaId));
        params.primaryParams.put("source_type", String.valueOf(media.sourceType));
        if (media.caption != null) {
            params.metadataParams.put("caption", media.caption);
        }
        params.metadataParams.put("width", String.valueOf(media.originalWidth));
        params.metadataParams.put("height", String.valueOf(media.originalHeight));
        if (media.timestamp != null) {
            params.metadataParams.put("device_timestamp", media.timestamp);
        }
        return params;
    }

    /**
     * A POST of the media's image (its decor image when decorImage, else its photo) under the
     * upload id, to uploadUrl when one is given and to upload/photo/ otherwise. extraParams, when
     * given, are added to the form.
     */
    public static ApiRequest createUploadRequest(PendingMedia media, String uploadId, String uploadUrl, boolean decorImage, Map<String, String> extraParams) {
        ApiRequest request = new ApiRequest(UserSessionManager.instance.getSession());
        request.method = HttpMethod.POST;
        if (uploadUrl != null && uploadUrl.startsWith("http")) {
            request.url = uploadUrl;
        } else {
            request.path = "upload/photo/";
        }
        request.info.uploadId = uploadId;
        request.params.add("upload_id", uploadId);
        request.params.add("media_type", String.valueOf((decorImage ? MediaType.PHOTO : media.mediaType).value));
        if (decorImage) {
            request.params.add("is_decor_image", "1");
        }
        if (extraParams != null) {
            request.params.putAll(extraParams);
        }
        String imagePath = decorImage ? media.decorImageFilePath : media.imageFilePath;
        request.files.put("photo", new File(imagePath));
        return request;
    }
}
