/*
 * Builds the search request that hides a section of entries, and converts string lists to JSON
 * array text.
 */
package com.bririnix.search.api;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

import java.util.List;

import org.json.JSONArray;

public final class SearchApi {
    /**
     * POSTs to fbsearch/hide_search_entities/ with section set to the enum's wire value, so RECENT
     * sends section=recent.
     */
    public static ApiRequest<ActivityFeedResponse> hideSearchEntitiesRequest(UserSession session,
                                                                             SearchSectionType type) {
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.params.add("section", type.toString());
        request.path = "fbsearch/hide_search_entities/";
        request.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        return request;
    }

    /**
     * Converts a list of Strings to a json array string
     */
    public static String toJsonArray(List<String> list) {
        // Each string is added in order, so [a, b] becomes ["a","b"]; an empty list gives [] and a
        // null list throws.
        JSONArray jsonArray = new JSONArray();

        for (int i = 0, size = list.size(); i < size; i++) {
            jsonArray.put(list.get(i));
        }

        return jsonArray.toString();
    }

}
