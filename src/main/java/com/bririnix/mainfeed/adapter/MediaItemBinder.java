/*
 * Adapts feed rows that carry media to the impression and binding hooks of its base class. Each
 * hook casts the untyped item to FeedRowItem and hands the row's media to MediaViewPresenter,
 * either directly or through that presenter's itemCallback. getItemClass tells the base class
 * which item type these hooks accept, and an item of any other type fails the cast with
 * ClassCastException. Binding looks the row up in MainFeedAdapter by position, so the adapter and
 * this binder must agree on positions.
 */
package com.bririnix.mainfeed.adapter;

import android.view.View;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.model.FeedRowItem;
import com.bririnix.mainfeed.cards.MainFeedAdapter;

public final class MediaItemBinder extends com.bririnix.feed.impression.EndlessAdapter {
    private final MainFeedAdapter mainFeedAdapter;
    private final MediaViewPresenter mediaPresenter;

    public MediaItemBinder(MainFeedAdapter feedAdapter, MediaViewPresenter presenter) {
        this.mainFeedAdapter = feedAdapter;
        this.mediaPresenter = presenter;
    }

    @Override
    public final Class<FeedRowItem> getItemClass() {
        return FeedRowItem.class;
    }

    @Override
    public final void onImpressionEnd(Object item) {
        FeedRowItem rowItem = (FeedRowItem) item;
        MediaViewPresenter mediaViewPresenter = this.mediaPresenter;
        mediaViewPresenter.itemCallback.onMediaSelected(rowItem.media);
    }

    @Override
    public final void onImpression(Object item, int position) {
        FeedRowItem rowItem = (FeedRowItem) item;
        this.mediaPresenter.onMediaVisible(rowItem.media, position);
    }

    @Override
    public final void onVisibilityChanged(Object item, View view, double fraction) {
        FeedRowItem rowItem = (FeedRowItem) item;
        MediaViewPresenter mediaViewPresenter = this.mediaPresenter;
        // The visible fraction goes through unchanged, together with the view it was measured on.
        mediaViewPresenter.itemCallback.onMediaViewed(rowItem.media, view, fraction);
    }

    @Override
    public final void onViewEnd(Object item) {
        FeedRowItem rowItem = (FeedRowItem) item;
        MediaViewPresenter mediaViewPresenter = this.mediaPresenter;
        mediaViewPresenter.itemCallback.onMediaRemoved(rowItem.media);
    }

    @Override
    public final void onViewStart(Object item, int position) {
        FeedRowItem rowItem = (FeedRowItem) item;
        MediaViewPresenter mediaViewPresenter = this.mediaPresenter;
        // The position from the view-start hook goes along with the media, unlike the view-end
        // path, which sends only the media.
        mediaViewPresenter.itemCallback.onMediaSelectedAt(rowItem.media, position);
    }

    @Override
    public final void bindItem(BindableHolder bindableHolder, int position) {
        // The row is fetched by position rather than passed in, so position must be a valid index
        // into mainFeedAdapter at bind time.
        FeedRowItem rowItem = (FeedRowItem) this.mainFeedAdapter.getItem(position);
        // The same media object fills both of the first two arguments of bindMedia.
        this.mediaPresenter.bindMedia(rowItem.media, rowItem.media, bindableHolder, position);
    }
}
