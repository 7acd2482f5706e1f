package com.bririnix.explore.feed;

import com.dalnera.user.follow.listener.IFollowListener;

final class FollowListener implements IFollowListener {

    final TopicalExploreFragment owner;

    FollowListener(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean containsUser(String s) {
        // Answers whether the adapter holds an item with this id. notifyDataSetChanged refreshes
        // the same adapter.
        return owner.adapter.hasItemWithId(s);
    }

    @Override
    public final void notifyDataSetChanged() {
        owner.adapter.onDataChanged();
    }
}
