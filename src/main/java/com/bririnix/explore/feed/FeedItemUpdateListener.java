/*
 * Receives item events and puts each event's feed item into the matching channels of the owner's
 * sectioned feed adapter, then asks the adapter to refresh.
 */
package com.bririnix.explore.feed;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class FeedItemUpdateListener implements EventReceiver {
    final BusinessProfileFragment owner;

    FeedItemUpdateListener(BusinessProfileFragment businessProfileFragment) {
        owner = businessProfileFragment;
    }

    @Override
    public final void onEvent(Event event) {
        // Only ExploreItemEvent instances may be delivered here, because any other event type
        // makes this cast throw ClassCastException.
        ExploreItemEvent itemEvent = (ExploreItemEvent) event;
        SectionedAdapter adapterForFeed = owner.feed;
        String itemId = itemEvent.itemId;
        FeedItem feedItem = itemEvent.feedItem;
        for (int i = 0; i < adapterForFeed.getCount(); i++) {
            // A channel matches when its channelId equals the event's itemId; every match is
            // updated, not just the first, and refreshItems runs once for each match.
            if ((adapterForFeed.getItem(i) instanceof Channel) && ((Channel) adapterForFeed.getItem(i)).channelId.equals(itemId)) {
                ((Channel) adapterForFeed.getItem(i)).media = feedItem;
                adapterForFeed.refreshItems();
            }
        }
    }
}
