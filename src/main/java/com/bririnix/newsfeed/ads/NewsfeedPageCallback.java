/*
 * Drives the tab's loading row and empty state around one further-page request. onStart turns
 * loading on, onSuccess appends the page, and onFinish turns loading off, redraws and rechecks the
 * empty state. The background callbacks do nothing.
 */
package com.bririnix.newsfeed.ads;

import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.newsfeed.model.FeedPageResponse;
import com.dalnera.common.api.base.ApiError;

/**
 * A further page of the "You" tab (loaded as the list nears its end): its stories go below the
 * ones shown, continuing the last section.
 */
final class NewsfeedPageCallback implements FeedLoadListener<FeedPageResponse> {
    private final NewsfeedYouFragment fragment;

    NewsfeedPageCallback(NewsfeedYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        this.fragment.adapter.loading = true;
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackgroundSuccess(FeedPageResponse response) {
    }

    @Override
    public void onBackgroundFailure(ApiError<FeedPageResponse> failure) {
    }

    @Override
    public void onSuccess(FeedPageResponse response) {
        // The adapter is not notified here; onFinish calls notifyDataSetChanged.
        this.fragment.adapter.items.addAll(response.items);
        this.fragment.adapter.addItems(response.items);
    }

    @Override
    public void onFailure(ApiError<FeedPageResponse> error) {
        // A failure leaves the shown rows as they are; only the empty view's state is rechecked.
        NewsfeedYouFragment.updateEmptyState(this.fragment);
    }

    @Override
    public void onFinish() {
        // loading is cleared whether the page loaded or failed. The empty state is then checked
        // against the final rows.
        this.fragment.adapter.loading = false;
        this.fragment.adapter.notifyDataSetChanged();
        NewsfeedYouFragment.updateEmptyState(this.fragment);
    }
}
