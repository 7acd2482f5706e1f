package com.bririnix.explore.api;

import com.bririnix.explore.model2.ExploreClustersPage;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;

/**
 * The requests of the topical explore screen (discover/topical_explore/). A page is cached under
 * the key of its max id, so a cache-only request of the same page can show it before the network
 * answers.
 */
public final class ExploreApi {
    private static final String TOPICAL_PATH = "discover/topical_explore/";

    private ExploreApi() {
    }

    /** The cache key of the page after maxId; of the first page when maxId is null. */
    public static String getCacheKey(String maxId) {
        return maxId == null ? TOPICAL_PATH : TOPICAL_PATH + maxId;
    }

    /**
     * The network request of a page of clusters, not yet built: the caller adds what it needs
     * (the cluster id) and builds it.
     */
    public static ApiRequest<ExploreClustersPage> createTopicalRequest(UserSession session, String sessionId, boolean isPrefetch,
                                                                       boolean isPullToRefresh, String moduleName, String maxId) {
        ApiRequest<ExploreClustersPage> request = new ApiRequest<>(session);
        request.setPath(TOPICAL_PATH);
        request.addParam("session_id", sessionId);
        request.addParam("is_prefetch", isPrefetch ? "1" : "0");
        request.addParam("is_ptr", isPullToRefresh ? "1" : "0");
        request.addParam("module", moduleName);
        if (maxId != null) {
            request.addParam("max_id", maxId);
        }
        request.cacheKey = getCacheKey(maxId);
        return request;
    }
}
