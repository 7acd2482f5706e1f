/*
 * Underlined link span in the given color that posts a ShowCaptionEvent for its item when tapped.
 */
package com.bririnix.feed.ui.text;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;

public final class MediaClickListener extends StyledClickableSpan
{
	final FeedItem item;

	public MediaClickListener(int color, FeedItem item)
	{
		super(true, color);
		this.item = item;
	}

	public final void onClick(View view)
	{
		EventBus.instance.post(new ShowCaptionEvent(item));
	}
}
