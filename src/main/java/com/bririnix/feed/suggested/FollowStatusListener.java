/*
 * Reacts to a follow button's status change on a suggested user card: it reports the follow click
 * to the adapter's listener and, when the stored follow status is now following or requested, runs
 * the adapter's onFollowed callback.
 */
package com.bririnix.feed.suggested;

import com.bririnix.store.FollowStatusStore;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.follow.FollowButtonListener;
import com.dalnera.user.recommended.RecommendedUser;

final class FollowStatusListener implements FollowButtonListener {
	final SuggestedUsersAdapter adapter;
	final SuggestedUserViewHolder holder;
	final RecommendedUser item;

	FollowStatusListener(SuggestedUsersAdapter adapter, SuggestedUserViewHolder holder, RecommendedUser u) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = u;
	}

	@Override
	public final void onFollowStatusChanged(FollowStatusResponse response) {
		int pos = this.holder.getAdapterPosition();
		// Nothing is reported for a holder whose adapter position is -1.
		if (pos != -1) {
			this.adapter.listener.onFollowClicked(this.adapter.suggestedFeed.id, pos, this.item);
			// The status comes from the FollowStatusStore of the adapter's session, looked up with
			// the response; any status other than following or requested skips onFollowed.
			FollowStatus followStatus = FollowStatusStore.getInstance(this.adapter.userSession).getStatus(response);
			if (followStatus == FollowStatus.FollowStatusFollowing || followStatus == FollowStatus.FollowStatusRequested)
				this.adapter.onFollowed.run();
		}
	}
}
