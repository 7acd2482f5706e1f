package com.dalnera.user.api.recipients;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Searches the people a live broadcast can invite, at the path the experiment names (such as
 * live/get_suggested_guests/), for a query; the reply is a RecipientsResponse page.
 */
public final class RecipientsRequest {
    private RecipientsRequest() {
    }

    /**
     * maxId (may be null) asks for the page after it; rankToken (may be null) keeps the server's
     * order across pages; includeReel and typeahead as the user search sends them.
     */
    public static ApiRequest<RecipientsResponse> create(UserSession session, String path, String query, String maxId, String rankToken, boolean includeReel, boolean typeahead) {
        ApiRequest<RecipientsResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.path = path;
        request.params.add("q", query);
        if (maxId != null) {
            request.params.add("max_id", maxId);
        }
        if (rankToken != null) {
            request.params.add("rank_token", rankToken);
        }
        if (includeReel) {
            request.params.add("include_reel", "true");
        }
        if (typeahead) {
            request.params.add("is_typeahead", "true");
        }
        request.responseHandler = new JsonResponseHandler<>(RecipientsResponse.class);
        return request.build();
    }
}
