/*
 * Handles a click on a suggested user card's dismiss button: it removes the card at the holder's
 * current adapter position through SuggestedUsersAdapter.dismissAt, then reports the dismissal to
 * the adapter's listener with feed type, feed id, position and the user bound when this listener
 * was made.
 */
package com.bririnix.feed.suggested;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.user.recommended.RecommendedUser;

final class DismissUserClickListener implements View.OnClickListener {
	final SuggestedUsersAdapter adapter;
	final SuggestedUserViewHolder holder;
	final RecommendedUser item;

	DismissUserClickListener(SuggestedUsersAdapter adapter, SuggestedUserViewHolder holder, RecommendedUser item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		int traceId = Logger.a(a.b, 1, -1913834898);
		int pos = this.holder.getAdapterPosition();
		// A position of -1 means the holder has no adapter position, so neither removal nor
		// reporting happens.
		if (pos != -1) {
			SuggestedUsersAdapter.dismissAt(this.adapter, pos);
			// The reported position is the one read before removal, although dismissAt has already
			// shifted the later cards.
			this.adapter.listener.onUserDismissed(this.adapter.suggestedFeed.type, this.adapter.suggestedFeed.id, pos, this.item);
		}

		Logger.a(a.b, 2, 1072941880, traceId);
	}
}
