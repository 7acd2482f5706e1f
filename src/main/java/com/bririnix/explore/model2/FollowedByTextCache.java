package com.bririnix.explore.model2;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the request for a page of the explore grid (discover/explore/), answered with an
 * {@link ExploreItemsPage}. The foreground load keeps the first page in the response cache; the
 * background prefetch always asks the server.
 */
final class FollowedByTextCache {
    static final String PATH = "discover/explore/";
    static final String CACHE_KEY = "explore_grid_first_page";

    private FollowedByTextCache() {
    }

    /**
     * maxId is the previous page's cursor (null for the first page, which only then is paged from
     * the start); paged asks for the cursor's page; cached keeps the first page in the response
     * cache; sessionId and module are sent when given.
     */
    static ApiRequest<ExploreItemsPage> fetch(UserSession session, String maxId, boolean paged, boolean cached, String sessionId, String module) {
        ApiRequest<ExploreItemsPage> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.path = PATH;
        if (paged && maxId != null) {
            request.addParam("max_id", maxId);
        } else if (cached) {
            request.cacheEnabled = true;
            request.cacheKey = CACHE_KEY;
        }
        if (sessionId != null) {
            request.addParam("session_id", sessionId);
        }
        if (module != null) {
            request.addParam("module", module);
        }
        request.responseHandler = new JsonResponseHandler<>(ExploreItemsPage.class);
        return request.build();
    }
}
