package com.bririnix.feed.sponsored.ui;

import android.content.Context;
import android.view.View;

import com.bririnix.feed.carousel.CtaClickHandler;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.click.CtaClickParams;
import com.bririnix.feed.sponsored.source.CtaSource;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;

/**
 * The main feed's handler of a tap on an ad row's call to action: the tap, with the row's place in
 * the feed, its carousel page and (for ads that ask for it) the tapped view's bounds, goes to the
 * sponsored click handler, which logs it and opens the ad's link (the screen's activity is the
 * context it opens from).
 */
public final class SponsoredItemDelegate implements CtaClickHandler {
    private final MainFeedAdapter adapter;

    public SponsoredItemDelegate(Context context, MainFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCtaClick(FeedItem feedItem, FeedItemViewState viewState, View view) {
        MainFeedFragment fragment = this.adapter.getFragment();
        CtaClickParams params = new CtaClickParams(fragment.userSession, fragment.getActivity(),
                CtaSource.FEED_CTA, fragment);
        params.media = feedItem;
        params.position = this.adapter.indexOfItemId(feedItem.id);
        params.carouselPosition = viewState != null ? viewState.carouselIndex : 0;
        if (feedItem.usesClickBounds()) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            params.clickPoint = "0_0";
            params.viewLocation = location;
            params.viewSize = new int[]{view.getWidth(), view.getHeight()};
        }
        new com.bririnix.feed.sponsored.click.CtaClickHandler(params).handle();
    }
}
