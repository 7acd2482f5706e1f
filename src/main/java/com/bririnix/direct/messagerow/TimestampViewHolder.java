/*
 * Shows the item's message timestamp, formatted by TimestampFormatter, in the row's TextView,
 * passes that view to GB.ChatDateColor, and stays in place during swipes.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.messaging.TimestampFormatter;

public final class TimestampViewHolder extends BaseMessageViewHolder {
	public TimestampViewHolder(View view, DirectItemListener fragment) {
		super(view, fragment);
	}

	@Override
	protected final void bind(ListItem item) {
		// Any other item type throws ClassCastException here.
		TimestampItem timestampItem = (TimestampItem) item;
		TextView textView = (TextView) this.itemView;
		textView.setText(TimestampFormatter.formatTimestamp(this.itemView.getContext(), Long.valueOf(timestampItem.message.timestamp.longValue())));
		GB.ChatDateColor(textView);
	}

	@Override
	protected final boolean isTranslatable() {
		// False makes onSwipe skip translation.
		return false;
	}
}
