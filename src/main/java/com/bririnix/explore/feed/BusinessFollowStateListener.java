/*
 * Passes follow changes to the fragment's adapter. A follow-state change makes the adapter refresh
 * its follow display. A user-id lookup asks the same adapter whether that user appears in it.
 */
package com.bririnix.explore.feed;

import com.dalnera.user.follow.listener.FollowListener;

final class BusinessFollowStateListener implements FollowListener {
    final BusinessProfileFragment owner;

    BusinessFollowStateListener(BusinessProfileFragment businessProfileFragment) {
        owner = businessProfileFragment;
    }

    @Override
    public final void notifyDataSetChanged() {
        owner.feed.notifyFollowChanged();
    }

    @Override
    public final boolean containsUser(String userId) {
        return owner.feed.containsUser(userId);
    }
}
