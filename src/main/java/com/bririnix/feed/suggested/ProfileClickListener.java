/*
 * Handles a tap on a suggested user card by reporting a user click to the adapter's listener with
 * the feed id, the holder's current adapter position and the bound user.
 */
package com.bririnix.feed.suggested;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.user.recommended.RecommendedUser;

final class ProfileClickListener implements View.OnClickListener {
	final SuggestedUsersAdapter adapter;
	final SuggestedUserViewHolder holder;
	final RecommendedUser item;

	ProfileClickListener(SuggestedUsersAdapter adapter, SuggestedUserViewHolder holder, RecommendedUser item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// The id from this start marker is handed to the end marker below so both belong to the
		// same trace.
		int traceId = Logger.a(a.b, 1, -948238339);
		int pos = this.holder.getAdapterPosition();
		// When holder.getAdapterPosition() gives -1 the click is ignored. item is the user bound when the listener
		// was made.
		if (pos != -1)
			this.adapter.listener.onUserClicked(this.adapter.suggestedFeed.id, pos, this.item);

		Logger.a(a.b, 2, 577441924, traceId);
	}
}
