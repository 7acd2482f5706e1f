/*
 * Connects sponsored rows to the impression-tracking base class. An impression is logged through
 * FeedRenderer with its position and no extra data. Binding fetches the row from MainFeedAdapter
 * by position and binds it under its id. Only SponsoredItem items are accepted, as getItemClass
 * declares.
 */
package com.bririnix.mainfeed.adapter;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.model.SponsoredItem;
import com.bririnix.feed.model.core.ImpressionLoggable;
import com.bririnix.feed.tracking.FeedRenderer;
import com.bririnix.mainfeed.cards.MainFeedAdapter;

import java.util.Map;

public final class SponsoredItemBinder extends com.bririnix.feed.impression.EndlessAdapter {
    private final MainFeedAdapter mainFeedAdapter;
    private final FeedRenderer feedRenderer;

    public SponsoredItemBinder(MainFeedAdapter feedAdapter, FeedRenderer feedRenderer) {
        this.mainFeedAdapter = feedAdapter;
        this.feedRenderer = feedRenderer;
    }

    @Override
    public final Class<SponsoredItem> getItemClass() {
        return SponsoredItem.class;
    }

    @Override
    public final void onImpression(Object item, int position) {
        SponsoredItem sponsoredItem = (SponsoredItem) item;
        // The cast to ImpressionLoggable succeeds only if SponsoredItem implements it. The null
        // map means no extra fields are logged with the impression.
        this.feedRenderer.logImpression((ImpressionLoggable) sponsoredItem, position, (Map) null);
    }

    @Override
    public final void bindItem(BindableHolder bindableHolder, int position) {
        SponsoredItem sponsoredItem = (SponsoredItem) this.mainFeedAdapter.getItem(position);
        // The adapter's exploreCardHolder value is read at each bind, so the holder receives
        // whatever that field holds at that moment.
        bindableHolder.bind(sponsoredItem.id, sponsoredItem, mainFeedAdapter.exploreCardHolder.value);
    }
}
