/*
 * Handler on the given looper that calls the fragment's flushPending for message 0 and ignores
 * other codes; FeedLoadCallback removes queued 0 messages after a page loads.
 */
package com.bririnix.explore.feed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
	final ExploreGridFragment owner;

	MessageHandler(ExploreGridFragment owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 0) {
			this.owner.flushPending();
		}
	}
}
