package com.bririnix.mainfeed.feedloader;

import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.updates.FeedUpdate;
import com.bririnix.updates.FeedUpdateEvent;
import com.bririnix.updates.FeedUpdateType;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.session.UserSession;

/**
 * Applies the feed rows pushed outside the feed's own loads (FeedUpdateEvent) to the main feed's
 * adapter: a new row goes on top, a changed row takes the place of the row of its id. Sponsored
 * media is first handed to the delivery check (DeliveryEventListener).
 */
public final class FeedUpdateHandler {
    public final UserSession userSession;
    private final MainFeedAdapter adapter;
    private final DeliveryEventListener listener = new DeliveryEventListener(this);

    public FeedUpdateHandler(UserSession userSession, MainFeedAdapter adapter) {
        this.userSession = userSession;
        this.adapter = adapter;
    }

    /** Starts taking the pushed updates. */
    public void register() {
        EventBus.instance.register(FeedUpdateEvent.class, listener);
    }

    public void unregister() {
        EventBus.instance.unregister(FeedUpdateEvent.class, listener);
    }

    /**
     * Puts one update into the feed. A REPLACE whose row is not in the feed, or an insert when
     * onlyReplace is set, changes nothing.
     */
    static void applyUpdate(FeedUpdateHandler handler, FeedUpdate update, boolean onlyReplace) {
        MainFeedAdapter adapter = handler.adapter;
        if (update.type == FeedUpdateType.REPLACE) {
            if (adapter.indexOfItemId(update.entry.id) >= 0) {
                adapter.feedItems.update(update.entry);
                MainFeedAdapter.rebuildFeed(adapter);
            }
        } else if (!onlyReplace) {
            adapter.insertFeedItem(update.entry, 0);
        }
    }
}
