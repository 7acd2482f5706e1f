package com.dalnera.user.search.api;

import android.text.TextUtils;

import com.bririnix.search.core.model.SearchResult;
import com.bririnix.search.core.model.UserSearchResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The users tab's search request: the next page of a query leaves out the users already shown;
 * the reply's users come as ranked search results.
 */
public final class UserSearchRequest {
    private UserSearchRequest() {
    }

    /** A page of users/search/ for query after pageToken (null for the first), without the shown ones. */
    public static ApiRequest<UserSearchResponse> create(UserSession session, String query, String pageToken, List<SearchResult> shown) {
        String excludedIds = null;
        if (pageToken != null && shown != null && !shown.isEmpty()) {
            List<String> ids = new ArrayList<>(shown.size());
            for (SearchResult result : shown) {
                ids.add(result.user.pk);
            }
            excludedIds = TextUtils.join(",", ids);
        }
        return UserSearchRequests.build(session, "users/search/", query, pageToken, excludedIds, true, false, UserSearchResponse.class);
    }
}
