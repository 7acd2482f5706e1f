package com.dalnera.user.search.api;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds user search requests (users/search/ and the searches of the same reply shape).
 */
public final class UserSearchRequests {
    private UserSearchRequests() {
    }

    /**
     * A search for query at path; rankToken (may be null) asks for the page after it, excludedIds
     * (comma-separated, may be null) leaves those users out; includeReel asks for the users' story
     * state, typeahead marks a search typed letter by letter.
     */
    public static ApiRequest<UserSearchResponse> create(UserSession session, String path, String query, String rankToken, String excludedIds, boolean includeReel, boolean typeahead) {
        return build(session, path, query, rankToken, excludedIds, includeReel, typeahead, UserSearchResponse.class);
    }

    /** The same request, its reply read by the given parser class. */
    static <T> ApiRequest<T> build(UserSession session, String path, String query, String rankToken, String excludedIds, boolean includeReel, boolean typeahead, Class<?> parser) {
        ApiRequest<T> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.path = path;
        request.params.add("q", query);
        if (rankToken != null) {
            request.params.add("rank_token", rankToken);
        }
        if (excludedIds != null) {
            request.params.add("exclude_list", excludedIds);
        }
        if (includeReel) {
            request.params.add("include_reel", "true");
        }
        if (typeahead) {
            request.params.add("is_typeahead", "true");
        }
        request.responseHandler = new JsonResponseHandler<>(parser);
        return request.build();
    }
}
