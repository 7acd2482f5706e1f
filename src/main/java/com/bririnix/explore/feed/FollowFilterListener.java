/*
 * Lets follow changes reach the feed by answering whether the feed controller holds a user and by
 * asking the adapter to update its data set.
 */
package com.bririnix.explore.feed;

import com.dalnera.user.follow.listener.FollowListener;

final class FollowFilterListener implements FollowListener {
    final VideoFeedFragment fragment;

    FollowFilterListener(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    @Override
    public final boolean containsUser(String userId) {
        return this.fragment.feedAdapter.feedController.hasUser(userId);
    }

    @Override
    public final void notifyDataSetChanged() {
        this.fragment.feedAdapter.updateDataSet();
    }
}
