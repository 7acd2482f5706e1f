/*
 * Carries one load's refresh flags from ShoppingFeedController.loadFeed to the end of that load.
 * It then moves the controller out of LOADING and passes the outcome to the controller's data
 * source.
 */
package com.bririnix.shopping.ui;

import com.bririnix.feed.prefetch.LoadState;

import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;

final class FeedLoadCallback implements FeedLoadListener {
    final ShoppingFeedController controller;
    boolean isRefresh;
    boolean isPullToRefresh;

    public FeedLoadCallback(ShoppingFeedController shoppingFeedController, boolean isRefresh, boolean isPullToRefresh) {
        this.controller = shoppingFeedController;
        this.isRefresh = isRefresh;
        this.isPullToRefresh = isPullToRefresh;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccessInBackground(ActivityFeedResponse activityFeedResponse) {
    }

    @Override
    public final void onErrorInBackground(ApiError apiError) {
    }

    @Override
    public final void onFail(ActivityFeedResponse apiResponse) {
        // Leaving LOADING is what lets the next loadFeed call through. FAILED also stops
        // scroll-triggered loading until something calls loadFeed again.
        this.controller.status = LoadState.FAILED;
        this.controller.dataSource.clearFeed();
    }

    @Override
    public final void onSuccess(ActivityFeedResponse activityFeedResponse) {
        // The request this answers was created as an ApiRequest of FeedResponse, which this cast
        // relies on.
        FeedResponse feedResponse = (FeedResponse) activityFeedResponse;
        this.controller.status = LoadState.IDLE;
        this.controller.dataSource.onFeedLoaded(feedResponse, this.isRefresh, this.isPullToRefresh);
    }

    @Override
    public final void onFinish() {
    }
}
