/*
 * Builds the POST request that tells the server a suggestion was dismissed. The suggestion is
 * identified by target_id and by a type string taken from SuggestionType.queryValue, and the
 * request is returned for the caller to schedule.
 */
package com.bririnix.suggestion.api;

import com.bririnix.suggestion.model.SuggestionType;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

public final class SuggestionApi {
    public static ApiRequest<ActivityFeedResponse> dismissSuggestion(String targetId, SuggestionType type, UserSession session) {
        ApiRequest builder = new ApiRequest<>(session);
        builder.method = HttpMethod.POST;
        builder.path = "discover/dismiss_suggestion/";
        builder.params.add("target_id", targetId);
        // This is "tag" for hashtags and "user" for users.
        String typeValue = type.queryValue;
        builder.params.add("type", typeValue);
        builder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        return builder.build();
    }
}
