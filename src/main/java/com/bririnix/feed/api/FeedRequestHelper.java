package com.bririnix.feed.api;

import android.text.TextUtils;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the API requests of media pages: one media by its id, a user's feed, and the max_id
 * parameter that asks a paged list for the page after the given cursor.
 */
public final class FeedRequestHelper {
    private FeedRequestHelper() {
    }

    /** Asks for the page after the cursor; the first page (no cursor) gets no parameter. */
    public static void applyCursor(ApiRequest<?> request, String cursor) {
        if (!TextUtils.isEmpty(cursor)) {
            request.addParam("max_id", cursor);
        }
    }

    public static void addMaxId(ApiRequest<?> request, String maxId) {
        applyCursor(request, maxId);
    }

    public static void applyMaxId(ApiRequest<?> request, String maxId) {
        applyCursor(request, maxId);
    }

    public static void setMaxId(ApiRequest<?> request, String maxId) {
        applyCursor(request, maxId);
    }

    public static void addPaginationCursor(ApiRequest<?> request, String cursor) {
        applyCursor(request, cursor);
    }

    /** GET media/{id}/info/: the media as a one-item FeedResponse. */
    public static ApiRequest<FeedResponse> fetchMedia(String mediaId, UserSession session) {
        ApiRequest<FeedResponse> request = new ApiRequest<>(session);
        request.setPath("media/%s/info/", mediaId).responseHandler = new JsonResponseHandler<>(FeedResponseParser.class);
        return request;
    }

    public static ApiRequest<FeedResponse> createFetchRequest(String mediaId, UserSession session) {
        return fetchMedia(mediaId, session);
    }

    /** GET feed/user/{id}/: the first page of the user's posts. */
    public static ApiRequest<FeedResponse> createFetchTask(String userId, UserSession session) {
        ApiRequest<FeedResponse> request = new ApiRequest<>(session);
        request.setPath("feed/user/%s/", userId).responseHandler = new JsonResponseHandler<>(FeedResponseParser.class);
        return request.build();
    }
}
