/*
 * Follow-change hook for the explore grid: a user counts as present when the grid adapter has an
 * item with that id, and change notices refresh the adapter.
 */
package com.bririnix.explore.feed;

import com.dalnera.user.follow.listener.FollowListener;

final class UserFollowListener implements FollowListener {
	final ExploreGridFragment owner;

	UserFollowListener(ExploreGridFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean containsUser(String userId) {
		return this.owner.gridAdapter.hasItemWithId(userId);
	}

	@Override
	public final void notifyDataSetChanged() {
		this.owner.gridAdapter.onDataChanged();
	}
}
