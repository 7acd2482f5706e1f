package com.bririnix.pendingmedia.handler;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.brandedcontent.json.BrandedContentTagWriter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaEntry;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.sidecar.ConfigureCallback;
import com.bririnix.response.MediaResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSessionManager;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares an uploaded media as a post of the user's feed (FOLLOWERS_SHARE): a photo through
 * media/configure/, a video through media/configure/?video=1, an album through
 * media/configure_sidecar/ with its children's upload ids. The reply's post goes into MediaStore.
 */
public class ImageUploadHandler implements PendingMediaEntry {

    @Override
    public ShareType getShareType() {
        return ShareType.FOLLOWERS_SHARE;
    }

    /** The configure path for this media. */
    protected String getPath(PendingMedia media) {
        if (media.mediaType == MediaType.CAROUSEL) {
            return "media/configure_sidecar/";
        }
        return media.mediaType == MediaType.VIDEO ? "media/configure/?video=1" : "media/configure/";
    }

    @Override
    public ApiRequest createConfigureRequest(PendingMedia media, String mediaId, ShareType shareType) {
        ApiRequest request = new ApiRequest(UserSessionManager.instance.getSession());
        request.method = HttpMethod.POST;
        request.setPath(getPath(media));
        request.signed = true;
        request.addParam("upload_id", mediaId);
        request.addParam("source_type", String.valueOf(media.sourceType));
        request.addParam("caption", media.caption == null ? "" : media.caption);
        if (media.commentsDisabled) {
            // Commenting turned off in the share screen's advanced settings.
            request.addParam("disable_comments", "1");
        }
        if (media.brandedContentTag != null) {
            // The business partner tagged in the share screen's advanced settings.
            try {
                request.addParam("sponsor_tags", BrandedContentTagWriter.serializeBrandedContentTags(media.brandedContentTag, null));
            } catch (IOException e) {
                // The post goes without the partner.
            }
        }
        if (media.timestamp != null) {
            request.addParam("device_timestamp", media.timestamp);
        }
        if (media.location != null) {
            // The place tagged on the share screen, as the server's venue.
            try {
                StringWriter writer = new StringWriter();
                JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
                Venue.serializeToJson(generator, media.location);
                generator.close();
                request.addParam("location", writer.toString());
            } catch (IOException e) {
                // The post goes without the place.
            }
        }
        if (media.mediaType == MediaType.CAROUSEL) {
            List<String> childIds = new ArrayList<>();
            for (PendingMedia child : media.carouselChildren) {
                childIds.add(child.uploadId != null ? child.uploadId : child.key);
            }
            request.addParam("client_sidecar_id", mediaId);
            request.addParam("children_upload_ids", TextUtils.join(",", childIds));
        } else {
            request.addParam("width", String.valueOf(media.originalWidth));
            request.addParam("height", String.valueOf(media.originalHeight));
        }
        return request;
    }

    @Override
    public ActivityFeedResponse parseConfigureResponse(HttpResponse response) throws IOException {
        return new ConfigureResponseParser().parse(response);
    }

    @Override
    public FeedItem onConfigureSuccess(PendingMedia media, ActivityFeedResponse response, Context context) {
        FeedItem item = response instanceof MediaResponse ? ((MediaResponse) response).media : null;
        return item == null ? null : MediaStore.instance.update(item);
    }

    @Override
    public void dispatchResult(PendingMedia media, ConfigureCallback callback) {
        callback.onShared(media);
    }

    /** Reads a configure reply: the shared fields and the post in "media". */
    static final class ConfigureResponseParser extends ResponseParser<MediaResponse> {
        @Override
        public MediaResponse parseResponse(JsonParser parser) throws IOException {
            MediaResponse reply = MediaResponse.parseFromJson(parser);
            if (reply == null) {
                // No object to read (an empty body): the configure step fails with the reply's status.
                throw new IOException("Reply is not a JSON object");
            }
            return reply;
        }
    }
}
