/*
 * Builds the signed request that hides one post from a hashtag's page. The caller gets the built
 * request back and must send it itself.
 */
package com.bririnix.hashtag.api;

import android.net.Uri;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.common.util.StringUtils;

/**
 * Requests about a hashtag's media.
 */
public final class HashtagApi {
    private HashtagApi() {
    }

    /** Hides a post from the hashtag's page for the viewer: POST tags/NAME/hide_media/ with its id. */
    public static ApiRequest createHideRequest(FeedItem feedItem, Hashtag hashtag, UserSession userSession) {
        ApiRequest request = new ApiRequest<>(userSession);
        request.method = HttpMethod.POST;
        // The name is trimmed and then URI-encoded, so " café " becomes
        // "tags/caf%C3%A9/hide_media/".
        request.path = StringUtils.format("tags/%s/hide_media/", new Object[]{Uri.encode(hashtag.name.trim())});
        request.params.add("media_id", feedItem.id);
        request.signed = true;
        // The reply is read with the shared JsonResponseParser, with no body specific to this
        // request.
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        return request.build();
    }
}
