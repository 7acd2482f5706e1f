/*
 * A feed response with an extra requiresReview flag. finish runs the base completion and returns
 * this instance typed as ProfileFeedResponse, and complete delegates to finish.
 */
package com.bririnix.profile.feed;

import com.bririnix.feed.api.FeedResponse;

public final class ProfileFeedResponse extends FeedResponse {
    public Boolean requiresReview;

    @Override
    protected final FeedResponse complete() {
        return finish();
    }

    protected final ProfileFeedResponse finish() {
        super.complete();
        return this;
    }
}
