package com.bririnix.explore.feed;

import com.bririnix.explore.adapters.ExploreGridAdapter;
import com.dalnera.user.follow.FollowStatusListener;

/**
 * Redraws the explore grid when the follow status of a user it shows changes (its follow buttons
 * and the items of followed accounts), while the screen is resumed.
 */
final class FollowCallback implements FollowStatusListener {
    final TopicalExploreFragment fragment;

    FollowCallback(TopicalExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFollowStatusChanged() {
        ExploreGridAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
