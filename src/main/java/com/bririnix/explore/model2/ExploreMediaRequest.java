package com.bririnix.explore.model2;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the request for one page of an explore media feed, answered with an
 * {@link ExploreMediaSection}. The first page (no cursor) is kept in the response cache under
 * cacheKey; feedPath is the feed's endpoint (the explore feed when null).
 */
public final class ExploreMediaRequest {
    private static final String DEFAULT_PATH = "discover/topical_explore/";

    private final UserSession userSession;
    private final String cacheKey;
    private final String feedPath;
    private final String feedType;
    /** The page to ask for: the previous page's next cursor, or null for the first page. */
    public String cursor;

    public ExploreMediaRequest(UserSession userSession, String cacheKey, String feedPath, String feedType) {
        this.userSession = userSession;
        this.cacheKey = cacheKey;
        this.feedPath = feedPath;
        this.feedType = feedType;
    }

    public ApiRequest<ExploreMediaSection> build() {
        ApiRequest<ExploreMediaSection> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = this.feedPath != null ? this.feedPath : DEFAULT_PATH;
        if (this.feedType != null) {
            request.addParam("feed_type", this.feedType);
        }
        if (this.cursor != null) {
            request.addParam("max_id", this.cursor);
        } else if (this.cacheKey != null) {
            request.cacheEnabled = true;
            request.cacheKey = this.cacheKey;
        }
        request.responseHandler = new JsonResponseHandler<>(ExploreMediaSection.class);
        return request.build();
    }
}
