/*
 * Stands for one share target of a media and forwards each configure call to the PendingMediaEntry
 * registered in MediaUploadManager for its share type. The handler is looked up again on every
 * call. It also carries a sub-share id and a configured flag, which onConfigured sets and nothing
 * here clears.
 */
package com.bririnix.pendingmedia.model;

import android.content.Context;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.service.sidecar.ConfigureCallback;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.network.api.ApiRequest;

import java.io.IOException;

/**
 * One target of a media shared several ways at once (a story and a Direct story): configured on
 * its own, through the entry registered for its share type, and marked once the server took it.
 */
public class ViewMediaEvent implements PendingMediaEntry {
    private final ShareType shareType;
    private final int subShareId;
    private boolean configured;

    public ViewMediaEvent(ShareType shareType, int subShareId) {
        this.shareType = shareType;
        this.subShareId = subShareId;
    }

    @Override
    public ShareType getShareType() {
        return this.shareType;
    }

    public int getSubShareId() {
        return this.subShareId;
    }

    public boolean isConfigured() {
        return this.configured;
    }

    public void onConfigured() {
        this.configured = true;
    }

    @Override
    public ApiRequest createConfigureRequest(PendingMedia media, String mediaId, ShareType shareType) {
        return handler().createConfigureRequest(media, mediaId, shareType);
    }

    @Override
    public ActivityFeedResponse parseConfigureResponse(HttpResponse response) throws IOException {
        return handler().parseConfigureResponse(response);
    }

    @Override
    public FeedItem onConfigureSuccess(PendingMedia media, ActivityFeedResponse response, Context context) {
        return handler().onConfigureSuccess(media, response, context);
    }

    @Override
    public void dispatchResult(PendingMedia media, ConfigureCallback callback) {
        handler().dispatchResult(media, callback);
    }

    private PendingMediaEntry handler() {
        // Handlers come from MediaUploadManager.addHandler. A call before the type is registered,
        // or for a type never registered, throws IllegalStateException instead of returning null.
        PendingMediaEntry handler = MediaUploadManager.getHandler(this.shareType);
        if (handler == null) {
            throw new IllegalStateException("No upload handler for " + this.shareType);
        }
        return handler;
    }
}
