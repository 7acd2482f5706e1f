/*
 * Forwards follow-system queries and refreshes to the fragment's explore feed adapter:
 * containsUser checks its visible items, and notifyDataSetChanged becomes a full rebuild through
 * onRefresh.
 */
package com.bririnix.explore.feed;

import com.dalnera.user.follow.listener.FollowListener;

final class ExploreFollowListener implements FollowListener {
    final ExploreChainingFeedFragment fragment;

    ExploreFollowListener(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean containsUser(String userId) {
        return fragment.feedAdapter.containsUser(userId);
    }

    @Override
    public final void notifyDataSetChanged() {
        fragment.feedAdapter.onRefresh();
    }
}
