/*
 * A feed section of media with a title and a media count. populate fills it directly, as
 * ExploreChannelCache does, and the parser fills it through build. Both paths keep mediaItems
 * pointing at the same list as items.
 */
package com.bririnix.explore.model2;

import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.items.FeedItem;

import java.util.List;

public final class ExploreMediaSection extends FeedResponse {
    /**
     * A value of -1 means no media count was set.
     */
    public int mediaCount = -1;
    public String title;
    /** The same list as items, under the name the channel callbacks read. */
    public List<FeedItem> mediaItems;

    public final void populate(String title, int mediaCount, List<FeedItem> items, String nextCursor) {
        this.title = title;
        this.mediaCount = mediaCount;
        this.items = items;
        this.nextCursor = nextCursor;
        // Aliases the list rather than copying it, so clearing items also clears mediaItems.
        this.mediaItems = items;
    }

    protected final ExploreMediaSection build() {
        // The alias is taken after the base finish step, so mediaItems ends up pointing at the
        // items list that step leaves behind.
        super.finish();
        this.mediaItems = this.items;
        return this;
    }

    @Override
    protected final FeedResponse finish() {
        super.finish();
        this.mediaItems = this.items;
        return this;
    }
}
