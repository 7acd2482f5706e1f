package com.bririnix.feed.prefetch;

import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;

/**
 * In DeferredFeedCallback delivery, onFinish is called before onSuccess or onFailure.
 */
public interface FeedLoadListener<FeedResponseType extends ActivityFeedResponse & PagedResponse> {
    void onBackgroundFailure(ApiError<FeedResponseType> failure);

    void onBackgroundSuccess(FeedResponseType feedResponseType);

    void onFailure(ApiError<FeedResponseType> apiError);

    void onFinish();

    void onStart();

    void onSuccess(FeedResponseType feedResponseType);
}
