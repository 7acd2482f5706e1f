/*
 * Mention callback that posts a MentionClickEvent for the item it was built with, carrying the
 * tapped username lower-cased in the default locale.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;

public final class HashtagClickListener
implements OnMentionClickListener
{
	private final FeedItem media;

	public HashtagClickListener(FeedItem media)
	{
		this.media = media;
	}

	@Override
	public final void onMentionClicked(String username)
	{
		EventBus.instance.post(new MentionClickEvent(media, username.toLowerCase()));
	}
}
