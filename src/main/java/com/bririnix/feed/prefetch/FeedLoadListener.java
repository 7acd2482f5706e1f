package com.bririnix.feed.prefetch;

import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;

/**
 * In DeferredFeedCallback delivery, onFinish is called before onSuccess or onFailure.
 */
public interface FeedLoadListener<FeedResponseType extends ActivityFeedResponse & PagedResponse> {
    /** The load failed; heard on the loader's thread before onFailure. */
    default void onBackgroundFailure(ApiError<FeedResponseType> failure) {
        onErrorInBackground(failure);
    }

    /** A page came; heard on the loader's thread before onSuccess. */
    default void onBackgroundSuccess(FeedResponseType feedResponseType) {
        onLoadResponse(feedResponseType);
        onPartialResponse(feedResponseType);
        onIntermediate(feedResponseType);
        onPreload(feedResponseType);
        onSuccessInBackground(feedResponseType);
    }

    /** The load failed; heard on the main thread. */
    default void onFailure(ApiError<FeedResponseType> apiError) {
        onFail(apiError != null ? apiError.response : null);
    }

    void onFinish();

    void onStart();

    /** A page came; heard on the main thread. */
    default void onSuccess(FeedResponseType feedResponseType) {
        onResponse(feedResponseType);
        onDataLoaded(feedResponseType);
        onResult(feedResponseType);
        onResponseProcessed(feedResponseType);
    }

    // The names some listeners give the callbacks above; each is heard from the callback above it.

    default void onErrorInBackground(ApiError<FeedResponseType> failure) {
    }

    default void onLoadResponse(FeedResponseType response) {
    }

    default void onPartialResponse(FeedResponseType response) {
    }

    default void onIntermediate(FeedResponseType response) {
    }

    default void onPreload(FeedResponseType response) {
    }

    default void onSuccessInBackground(FeedResponseType response) {
    }

    /** The failed load's response, if the server sent one. */
    default void onFail(FeedResponseType response) {
    }

    default void onResponse(FeedResponseType response) {
    }

    default void onDataLoaded(FeedResponseType response) {
    }

    default void onResult(FeedResponseType response) {
    }

    /** Heard after onResponse, for the work that follows it. */
    default void onResponseProcessed(FeedResponseType response) {
    }
}
