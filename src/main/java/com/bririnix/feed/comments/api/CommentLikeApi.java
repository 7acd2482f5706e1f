/*
 * Builds authenticated POST requests that like or unlike a comment, both parsed with
 * JsonResponseParser into an ActivityFeedResponse.
 */
package com.bririnix.feed.comments.api;

import com.bririnix.feed.items.Comment;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

public final class CommentLikeApi {
    /**
     * Takes the Comment itself and fills the path's single placeholder with comment.id, so id 42
     * gives media/42/comment_unlike/.
     */
    public static ApiRequest<ActivityFeedResponse> unlikeRequest(UserSession authSession, Comment comment) {
        ApiRequest builder = new ApiRequest<>(authSession);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("media/%s/comment_unlike/", new Object[]{comment.id});
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.authenticated = true;
        return request.build();
    }

    /**
     * Takes the id directly, unlike unlikeRequest; returns the built request without scheduling
     * it.
     */
    public static ApiRequest<ActivityFeedResponse> likeRequest(UserSession authSession, String commentId) {
        ApiRequest builder = new ApiRequest<>(authSession);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.setPath("media/%s/comment_like/", new Object[]{commentId});
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.authenticated = true;
        return request.build();
    }
}
