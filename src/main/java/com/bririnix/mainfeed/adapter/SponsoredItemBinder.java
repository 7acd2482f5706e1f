package com.bririnix.mainfeed.adapter;

import com.bririnix.feed.binder.BindableHolder;
import com.bririnix.feed.model.SponsoredItem;
import com.bririnix.feed.model.core.FeedModel;
import com.bririnix.feed.render.FeedRenderer;
import com.bririnix.mainfeed.cards.MainFeedAdapter;

import java.util.Map;

/**
 * Binds SponsoredItem rows using the item id as the bind key.
 */
public final class SponsoredItemBinder extends com.bririnix.feed.binder.EndlessAdapter {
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
    public final void onVisible(Object obj, int i) {
        SponsoredItem sponsoredItem = (SponsoredItem) obj;
        // No extra logging fields are sent with the impression.
        this.feedRenderer.logVisible((FeedModel) sponsoredItem, i, (Map) null);
    }

    @Override
    public final void bind(BindableHolder bindableHolder, int i) {
        SponsoredItem sponsoredItem = (SponsoredItem) this.mainFeedAdapter.getItem(i);
        // Every sponsored row is bound with the explore card holder's current value.
        bindableHolder.bindItem(sponsoredItem.id, sponsoredItem, mainFeedAdapter.exploreCardHolder.value);
    }
}
