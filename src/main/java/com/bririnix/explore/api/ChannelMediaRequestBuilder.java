package com.bririnix.explore.api;

import com.bririnix.explore.model2.ExploreMediaSection;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the request for the media of an explore channel (discover/channel_viewer/), answered with
 * an {@link ExploreMediaSection}: a preview asks for a few pages' worth only.
 */
public final class ChannelMediaRequestBuilder {
    private final UserSession userSession;
    private final String channelId;
    private final String channelName;
    private final String moduleName;
    /** How many pages to ask for; 0 leaves it to the server. */
    public int pageCount;
    /** Asks for the channel's preview (the tile on the grid) rather than its full feed. */
    public boolean preview;

    public ChannelMediaRequestBuilder(UserSession userSession, String channelId, String channelName, String moduleName) {
        this.userSession = userSession;
        this.channelId = channelId;
        this.channelName = channelName;
        this.moduleName = moduleName;
    }

    public final ApiRequest<ExploreMediaSection> build() {
        ApiRequest<ExploreMediaSection> request = new ApiRequest<>(this.userSession);
        request.setPath("discover/channel_viewer/%s/", this.channelId);
        if (this.channelName != null) {
            request.addParam("channel_name", this.channelName);
        }
        request.addParam("module", this.moduleName);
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
