/*
 * Fetches one page of an explore media feed and turns the parsed response into a feed result.
 * createRequest builds a request for the stored feed type from the inherited session, cache key
 * and cached URL, with the given cursor. toResult copies the page's items, next cursor, title and
 * media count into a builder.
 */
package com.bririnix.explore.feed;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.bririnix.explore.model2.ExploreMediaRequest;
import com.bririnix.explore.model2.ExploreMediaSection;
import com.bririnix.feed.prefetch.FeedLoader;

public final class ExploreFeedRequest extends BaseFeedRequest {
    private final String feedType;

    public ExploreFeedRequest(UserSession session, FeedLoader loader, FeedRequestOptions options, String networkName, String networkAction, String feedType) {
        super(session, loader, options, networkName, networkAction);
        this.feedType = feedType;
    }

    @Override
    protected final ApiRequest<ExploreMediaSection> createRequest(String cursor) {
        ExploreMediaRequest request = new ExploreMediaRequest(this.userSession, this.cacheKey, this.cachedUrl, this.feedType);
        // The cursor is set before build(), so the built request asks for the page after it.
        request.cursor = cursor;
        return request.build();
    }

    @Override
    protected final FeedRequestResult toResult(ActivityFeedResponse response, boolean prefetch) {
        // The cast requires the response to be an ExploreMediaSection; any other type throws
        // ClassCastException.
        ExploreMediaSection feedResponse = (ExploreMediaSection) response;
        FeedRequestResultBuilder builder = new FeedRequestResultBuilder();
        builder.items = feedResponse.items;
        builder.nextCursor = feedResponse.nextCursor;
        builder.title = feedResponse.title;
        builder.mediaCount = feedResponse.mediaCount;
        // The refresh flag mirrors the prefetch argument, not anything in the response.
        builder.refresh = prefetch;
        return new FeedRequestResult(builder);
    }
}
