package com.bririnix.explore.model2;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the request for one page of an explore channel's media (the channel viewer), answered
 * with an {@link ExploreMediaSection}.
 */
public final class ExploreChannelRequestBuilder {
    private final UserSession userSession;
    private final String channelId;
    private final String channelName;
    private final String moduleName;
    private String maxId;
    /** How many pages to ask for; 0 leaves it to the server. */
    public int pageCount;
    /** Asks for the channel's preview (its tile on the grid) rather than its full feed. */
    public boolean preview;

    public ExploreChannelRequestBuilder(UserSession userSession, String channelId, String channelName, String moduleName) {
        this.userSession = userSession;
        this.channelId = channelId;
        this.channelName = channelName;
        this.moduleName = moduleName;
    }

    /** Asks for the page after the given cursor rather than the first one. */
    public final ExploreChannelRequestBuilder setMaxId(String maxId) {
        this.maxId = maxId;
        return this;
    }

    public final ApiRequest<ExploreMediaSection> build() {
        ApiRequest<ExploreMediaSection> request = new ApiRequest<>(this.userSession);
        request.setPath("discover/channel_viewer/%s/", this.channelId);
        if (this.channelName != null) {
            request.addParam("channel_name", this.channelName);
        }
        request.addParam("module", this.moduleName);
        if (this.maxId != null) {
            request.addParam("max_id", this.maxId);
        }
        if (this.pageCount > 0) {
            request.addParam("page_count", String.valueOf(this.pageCount));
        }
        if (this.preview) {
            request.addParam("preview", "true");
        }
        request.responseHandler = new JsonResponseHandler<>(ExploreMediaSection.class);
        return request.build();
    }
}
