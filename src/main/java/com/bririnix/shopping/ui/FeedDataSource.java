/*
 * The feed-specific side of ShoppingFeedController: it builds the page request, receives loaded
 * pages, or a clear on failure, and reports whether more pages remain.
 */
package com.bririnix.shopping.ui;

import com.bririnix.feed.api.FeedResponse;
import com.dalnera.common.network.api.ApiRequest;

public interface FeedDataSource {
    ApiRequest<FeedResponse> createRequest();

    boolean hasMoreItems();

    void onFeedLoaded(FeedResponse feedResponse, boolean isRefresh, boolean isPullToRefresh);

    void clearFeed();
}
