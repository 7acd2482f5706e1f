/*
 * Builds a signed POST to usertags/review/ whose reply is read into an ActivityFeedResponse by the
 * generic JsonResponseParser.
 */
package com.bririnix.profile.feed;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

public final class UsertagsReviewApi {
    public static ApiRequest<ActivityFeedResponse> createUsertagsReviewRequest(UserSession userSession, String mediaIds, String approved) {
        ApiRequest<ActivityFeedResponse> instagramRequest = new ApiRequest<ActivityFeedResponse>(userSession);
        instagramRequest.method = HttpMethod.POST;
        instagramRequest.path = "usertags/review/";
        // The mediaIds argument becomes the parameter name and approved becomes its value, so the
        // caller chooses which key is set.
        instagramRequest.params.add(mediaIds, approved);
        instagramRequest.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        instagramRequest.signed = true;
        return instagramRequest.build();
    }
}
