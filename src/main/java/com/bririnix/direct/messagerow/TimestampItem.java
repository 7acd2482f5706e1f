/*
 * List item for a timestamp row, with view type 19 and the message's timestamp as its item id.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.direct.model.DirectMessage;

public final class TimestampItem implements ListItem {
	final DirectMessage message;

	public TimestampItem(DirectMessage message) {
		this.message = message;
	}

	@Override
	public final int getViewType() {
		return 19;
	}

	@Override
	public final long getItemId() {
		// A null timestamp throws NullPointerException on unboxing.
		return this.message.timestamp;
	}
}
