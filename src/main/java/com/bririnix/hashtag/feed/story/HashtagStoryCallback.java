/*
 * Wraps a story feed listener and forwards every callback to the delegate, casting the generic
 * feed response to StoryResponse on both success paths. Before a foreground success is forwarded,
 * the response's tags and cursor are copied into the owning StoryData, so that state is already
 * current when the delegate's onSuccess runs. A response of any other type fails the cast.
 */
package com.bririnix.hashtag.feed.story;

import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.hashtag.feed.story.model.StoryResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;

final class HashtagStoryCallback implements FeedLoadListener {
    final StoryData owner;
    private final FeedLoadListener<StoryResponse> delegate;

    HashtagStoryCallback(StoryData storyData, FeedLoadListener<StoryResponse> feedLoadListener) {
        this.owner = storyData;
        this.delegate = feedLoadListener;
    }

    @Override
    public final void onStart() {
        this.delegate.onStart();
    }

    @Override
    public final void onBackgroundSuccess(ActivityFeedResponse response) {
        this.delegate.onBackgroundSuccess((StoryResponse) response);
    }

    @Override
    public final void onBackgroundFailure(ApiError loadError) {
        this.delegate.onBackgroundFailure(loadError);
    }

    @Override
    public final void onFailure(ApiError error) {
        this.delegate.onFailure(error);
    }

    @Override
    public final void onSuccess(ActivityFeedResponse response) {
        // The copy overwrites rather than appends, so tags from an earlier response are replaced
        // by this response's list.
        StoryResponse storyResponse = (StoryResponse) response;
        this.owner.tags = storyResponse.tags;
        this.owner.cursor = storyResponse.cursor;
        this.delegate.onSuccess(storyResponse);
    }

    @Override
    public final void onFinish() {
        this.delegate.onFinish();
    }
}
