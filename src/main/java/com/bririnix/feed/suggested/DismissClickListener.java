/*
 * Handles a click on the connect card's dismiss button by removing the card at the holder's
 * current adapter position through SuggestedUsersAdapter.dismissAt.
 */
package com.bririnix.feed.suggested;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class DismissClickListener implements View.OnClickListener {
	final SuggestedUsersAdapter adapter;
	final FbConnectViewHolder holder;

	DismissClickListener(SuggestedUsersAdapter adapter, FbConnectViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// The id returned by this start marker is passed to the end marker below so the two are
		// paired.
		int traceId = Logger.a(a.b, 1, 1274306151);
		int pos = this.holder.getAdapterPosition();
		// Nothing is dismissed when holder.getAdapterPosition() gives -1.
		if (pos != -1)
			SuggestedUsersAdapter.dismissAt(this.adapter, pos);

		Logger.a(a.b, 2, 1082436179, traceId);
	}
}
