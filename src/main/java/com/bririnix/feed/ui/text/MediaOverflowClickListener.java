package com.bririnix.feed.ui.text;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;

/**
 * Link span without underline that posts a TranslateEvent for the item when tapped (the "See
 * translation" and "See original" label).
 */
public final class MediaOverflowClickListener extends StyledClickableSpan
{
	final FeedItem item;

	public MediaOverflowClickListener(int color, FeedItem item)
	{
		super(false, color);
		this.item = item;
	}

	public final void onClick(View view)
	{
		EventBus.instance.post(new TranslateEvent(item));
	}
}
