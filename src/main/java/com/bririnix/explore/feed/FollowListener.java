/*
 * Lets the follow system ask whether the topical adapter holds an item with a given id, and redraw
 * the adapter when it signals a change.
 */
package com.bririnix.explore.feed;


final class FollowListener implements com.dalnera.user.follow.listener.FollowListener {

    final TopicalExploreFragment owner;

    FollowListener(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean containsUser(String s) {
        return owner.adapter.hasItemWithId(s);
    }

    @Override
    public final void notifyDataSetChanged() {
        owner.adapter.onDataChanged();
    }
}
