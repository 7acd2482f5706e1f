/*
 * Click handler that posts a ShowLikersEvent for its feed item on the shared EventBus, so a
 * subscriber can show who liked it.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.ShowLikersEvent;
import com.dalnera.common.events.EventBus;

final class EventClickListener implements View.OnClickListener {
    final MediaFeedbackBinder owner;
    final FeedItem feedItem;

    EventClickListener(MediaFeedbackBinder owner, FeedItem feedItem) {
        this.owner = owner;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View view) {
        // The profiling logger opens a trace marker here, and the returned id closes it after the
        // post, so the event posting is measured between the two calls.
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1095381763);
        EventBus.INSTANCE.post(new ShowLikersEvent(this.feedItem));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -917301053, traceId);
    }
}
