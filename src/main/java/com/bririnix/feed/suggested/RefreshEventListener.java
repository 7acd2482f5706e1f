/*
 * Receives FeedUpdateEvents for a SuggestedUsersAdapter and runs its onRefresh callback; the
 * adapter registers it on its first attached card.
 */
package com.bririnix.feed.suggested;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class RefreshEventListener implements EventReceiver {
	final SuggestedUsersAdapter adapter;

	RefreshEventListener(SuggestedUsersAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onEvent(Event ev) {
		this.adapter.onRefresh.run();
	}
}
