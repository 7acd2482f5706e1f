package com.bririnix.hashtag.api;

import com.bririnix.hashtag.feed.state.StorySession;
import com.bririnix.hashtag.follow.FollowController;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.model.hashtag.response.HashtagStoryResponse;

/**
 * Hands a hashtag's story reply (tags/NAME/story/) to the screen's story session.
 */
public final class StoryResponseCallback extends ApiCallback<HashtagStoryResponse> {
    private final StorySession session;

    /** The controller that scheduled the request is not needed once the reply is in. */
    public StoryResponseCallback(FollowController controller, StorySession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(HashtagStoryResponse response) {
        this.session.onStoryLoaded(response.story);
    }
}
