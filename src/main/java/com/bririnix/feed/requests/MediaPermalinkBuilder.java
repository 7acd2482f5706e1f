/*
 * Each method builds a request for the given session but does not send it: it sets the HTTP
 * method, puts the item's id into the path and attaches the JSON response parser. The caller
 * schedules the request it gets back.
 */
package com.bririnix.feed.requests;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the per-post requests that the media menu and the hidden-post row send: the post's
 * permalink (media/{id}/permalink/) and the undo of a hide (media/{id}/undo_hide/).
 */
public final class MediaPermalinkBuilder {
    private MediaPermalinkBuilder() {
    }

    public static ApiRequest<ActivityFeedResponse> create(FeedItem item, UserSession userSession) {
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(userSession);
        request.method = HttpMethod.GET;
        // The only input is the item's id, put in place of %s.
        request.setPath("media/%s/permalink/", new Object[]{item.id});
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        return request.build();
    }

    public static ApiRequest<ActivityFeedResponse> createUndoHideRequest(FeedItem item, UserSession userSession) {
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(userSession);
        request.method = HttpMethod.POST;
        request.setPath("media/%s/undo_hide/", new Object[]{item.id});
        // The undo carries the id a second time, as a media_id param, besides having it in the
        // path.
        request.params.put("media_id", item.id);
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        return request.build();
    }
}
