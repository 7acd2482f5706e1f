package com.bririnix.pendingmedia.model;

import android.content.Context;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.sidecar.ConfigureCallback;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.network.api.ApiRequest;

import java.io.IOException;

/**
 * Shares an uploaded media one way (a feed post, a story, a Direct message): MediaConfigurer asks
 * the entry of the media's ShareType for the configure request, reads the reply with it, and lets
 * it hand the result on once the media is configured.
 */
public interface PendingMediaEntry {
    /** The share type this entry is registered under. */
    ShareType getShareType();

    ApiRequest createConfigureRequest(PendingMedia media, String mediaId, ShareType shareType);

    ActivityFeedResponse parseConfigureResponse(HttpResponse response) throws IOException;

    /** The post the server made of the media, or null when the reply holds none. */
    FeedItem onConfigureSuccess(PendingMedia media, ActivityFeedResponse response, Context context);

    void dispatchResult(PendingMedia media, ConfigureCallback callback);
}
