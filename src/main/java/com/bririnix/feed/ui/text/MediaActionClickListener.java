/*
 * Link span with optional underline that posts an OpenProfileEvent for its item on the event bus
 * when tapped.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;

final class MediaActionClickListener extends StyledClickableSpan
{
	final FeedItem item;

	MediaActionClickListener(boolean underlined, int color, FeedItem item)
	{
		super(underlined, color);
		this.item = item;
	}

	public final void onClick(View view)
	{
		EventBus.instance.post(new OpenProfileEvent(item));
	}
}
