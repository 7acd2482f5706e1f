/*
 * Watches follow changes for the session's own user and asks the bound presenter to refresh when
 * an account it saw as public now reports as private.
 */
package com.bririnix.newsfeed.adapters;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.user.account.FollowChangedEvent;

final class FollowEventListener implements EventSubscriber {
	FollowEventListener(FeedReminderPresenter reminder) {
		this.reminder = reminder;
	}
	
	final FeedReminderPresenter reminder;

	@Override
	public boolean shouldHandle(Event event) {
		// The cast holds because the presenter registers this listener only for
		// FollowChangedEvent.
		return ((FollowChangedEvent) event).user.equals(this.reminder.session.user);
	}

	@Override
	public void onEvent(Event event) {
		FollowChangedEvent followEvent = (FollowChangedEvent) event;

		if (!this.reminder.isPrivateAccount && followEvent.user.isPrivate()) {
			this.reminder.refreshReminder();
		}
	}
}
