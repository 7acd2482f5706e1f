/*
 * Forwards each MediaEvent from the event bus to the cache's invalidate for that event's media.
 */
package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.MediaEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class CacheInvalidator
implements EventReceiver
{
	final TextLayoutCache cache;

	CacheInvalidator(TextLayoutCache cache)
	{
		this.cache = cache;
	}

	@Override
	public final void onEvent(Event event)
	{
		// TextLayoutCache registers this receiver for MediaEvent.class, so the cast holds there.
		MediaEvent mediaEvent = (MediaEvent) event;
		cache.invalidate(mediaEvent.media);
	}
}
