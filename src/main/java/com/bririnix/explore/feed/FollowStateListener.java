/*
 * Answers follow-state queries from the held fragment's feed controller. A user counts as followed
 * if that controller says so, and a data change is handled by refreshing it.
 */
package com.bririnix.explore.feed;

import com.dalnera.user.follow.listener.FollowListener;
import com.bririnix.hashtag.feed.HashtagFeedFragment;

final class FollowStateListener implements FollowListener {
    final HashtagFeedFragment fragment;

    FollowStateListener(HashtagFeedFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final boolean containsUser(String userId) {
        return this.fragment.feedController.isFollowing(userId);
    }

    @Override
    public final void notifyDataSetChanged() {
        this.fragment.feedController.refresh();
    }
}
