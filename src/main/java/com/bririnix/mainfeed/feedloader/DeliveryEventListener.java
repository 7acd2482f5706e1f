/*
 * Applies each update of a FeedUpdateEvent to the feed through FeedUpdateHandler.applyUpdate. The
 * exception is sponsored media that SponsoredUtils reports as handled. For a media entry with
 * sponsoredInfo, a delivery event is logged first and then handleDelivery decides; a false result
 * sends the update to applyUpdate like any other.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedMediaPosition;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.updates.FeedUpdate;
import com.bririnix.updates.FeedUpdateEvent;
import com.dalnera.common.events.Event;

final class DeliveryEventListener implements com.dalnera.common.events.EventReceiver {
    final FeedUpdateHandler handler;

    DeliveryEventListener(FeedUpdateHandler feedUpdateHandler) {
        this.handler = feedUpdateHandler;
    }

    @Override
    public final void onEvent(Event event) {
        FeedUpdateEvent feedUpdateEvent = (FeedUpdateEvent) event;
        FeedUpdateHandler updateHandler = this.handler;
        for (FeedUpdate feedUpdate : feedUpdateEvent.updates) {
            boolean handled = false;
            if (feedUpdate.entry.type == FeedItemType.MEDIA) {
                FeedItem feedItem = (FeedItem) feedUpdate.entry.model;
                if (feedItem.sponsoredInfo != null) {
                    handled = true;
                }
                if (handled) {
                    FeedAnalytics.logEvent("delivery", updateHandler.userSession, feedItem,
                            new FeedMediaPosition(feedItem, feedItem.isCarousel() ? 0 : -1));
                    // The flag is overwritten with this result, so the delivery log above is
                    // written even when the update is then applied normally.
                    handled = SponsoredUtils.handleDelivery((FeedItem) feedUpdate.entry.model, updateHandler.userSession);
                } else {
                    handled = false;
                }
            }
            if (!handled) {
                // Every update applied from this listener passes false here.
                FeedUpdateHandler.applyUpdate(updateHandler, feedUpdate, false);
            }
        }
    }
}
