package com.bririnix.explore.feed;

import com.dalnera.user.follow.listener.FollowListener;

/**
 * Answers follow lookups from feedController. Any data change triggers a full feedController
 * refresh.
 */
final class FollowStateListener implements FollowListener {
    final HashtagHostFragment fragment;

    FollowStateListener(HashtagHostFragment parent) {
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
