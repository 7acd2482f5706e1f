/*
 * Keeps channel requests by channel id in a small Android LruCache and seeds each with a one-item
 * section built from the channel's cover item. prefetchFromItem unpacks a Channel into
 * prefetchChannel. prefetchChannel uses hasCachedEntries to skip reseeding when the cached section
 * already starts with that item. clearChannel empties a cached section so that the next prefetch
 * seeds it again.
 */
package com.bririnix.explore.model2;

import android.util.LruCache;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class ExploreChannelCache {
    public static final ExploreChannelCache instance = new ExploreChannelCache();
    public final LruCache<String, ExploreChannelRequest> cache;

    private ExploreChannelCache() {
        int i = 3;
        // LruCache counts each entry as one unit by default, so this holds at most three requests
        // and evicts the least recently used when a fourth is put. Each get also refreshes an
        // entry's recency.
        this.cache = new LruCache(i);
    }

    public final boolean prefetchFromItem(Channel channel, String moduleName, UserSession userSession) {
        return prefetchChannel(channel.channelId, channel.channelType, channel.title, channel.media, channel.mediaCount, moduleName, userSession);
    }

    public final boolean hasCachedEntries(String channelId) {
        // This is true only when an entry exists, has a section, and that section's item list is
        // non-empty. An entry whose list was emptied counts as having none.
        boolean hasEntries = false;
        if (this.cache.get(channelId) != null && this.cache.get(channelId).section != null && !this.cache.get(channelId).section.items.isEmpty()) {
            hasEntries = true;
        }
        return hasEntries;
    }

    public final boolean prefetchChannel(String channelId, String channelName, String title, FeedItem feedItem, int mediaCount, String moduleName, UserSession userSession) {
        boolean added = false;
        // Reseeds unless the cached first item equals feedItem. For example, a channel whose cover
        // item changed gets a fresh one-item section that replaces the old entry.
        if (!(hasCachedEntries(channelId) && feedItem.equals(this.cache.get(channelId).section.items.get(0)))) {
            List<FeedItem> items = new ArrayList<>();
            items.add(feedItem);
            ExploreMediaSection exploreMediaSection = new ExploreMediaSection();
            exploreMediaSection.populate(title, mediaCount, items, null);
            // The request is given no AutoDismisser, so its onSuccess and onFail see a null host
            // and do nothing. Here it only carries the seeded section.
            ExploreChannelRequest exploreChannelRequest = new ExploreChannelRequest(channelId, channelName, null, moduleName, userSession);
            exploreChannelRequest.section = exploreMediaSection;
            this.cache.put(channelId, exploreChannelRequest);
            added = true;
        }
        return added;
    }

    public final void clearChannel(String channelId) {
        // Requires a cached entry with a section for channelId, since a missing entry makes get
        // return null and this line throw. Clearing the list in place also empties mediaItems when
        // populate made it the same list, and it turns hasCachedEntries false for this channel.
        ExploreMediaSection exploreMediaSection = this.cache.get(channelId).section;
        exploreMediaSection.title = null;
        exploreMediaSection.items.clear();
        exploreMediaSection.nextCursor = null;
    }
}
