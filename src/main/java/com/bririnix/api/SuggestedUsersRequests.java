/*
 * Builds the session's GET request for suggested users. It sets the path and a JSON handler, turns
 * each given argument into a parameter, and build() yields the request to run.
 */
package com.bririnix.api;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * The request for the users suggested to follow (GET discover/suggested_users/), read as a
 * SuggestedUsersResponse. Each argument left null (or false) is not sent.
 */
public final class SuggestedUsersRequests {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private SuggestedUsersRequests() {
    }

    public static ApiRequest<SuggestedUsersResponse> create(UserSession session, String targetUserId, boolean chaining,
            boolean includeFollowed, String maxId, String module, String seenIds, String paginationToken,
            String excludedIds, String surface, String pageId) {
        ApiRequest<SuggestedUsersResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.path = "discover/suggested_users/";
        request.responseHandler = new JsonResponseHandler<>(SuggestedUsersResponse.class);
        // module is passed straight to addParam, unlike the string arguments below, which add
        // drops when they are null.
        request.addParam("module", module);
        add(request, "target_id", targetUserId);
        // The two flags are sent only as "true"; a false flag sends nothing rather than "false".
        if (chaining) {
            request.addParam("chaining", "true");
        }
        if (includeFollowed) {
            request.addParam("include_followed", "true");
        }
        add(request, "max_id", maxId);
        add(request, "seen_ids", seenIds);
        add(request, "paging_token", paginationToken);
        add(request, "excluded_ids", excludedIds);
        add(request, "surface", surface);
        add(request, "page_id", pageId);
        return request.build();
    }

    /**
     * Adds the parameter only when value is non-null, so an empty string is still sent.
     */
    private static void add(ApiRequest<?> request, String name, String value) {
        if (value != null) {
            request.addParam(name, value);
        }
    }
}
