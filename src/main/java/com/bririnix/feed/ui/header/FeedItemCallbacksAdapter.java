package com.bririnix.feed.ui.header;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.model.hashtag.Hashtag;

/**
 * An adapter of {@link FeedHeaderListener} whose callbacks all do nothing.
 */
public abstract class FeedItemCallbacksAdapter implements FeedHeaderListener {

    /**
     * Every callback here is final and empty, so subclasses cannot react to these header events;
     * each one is dropped whatever arguments it carries.
     */
    @Override
    public final void onItemClicked(FeedItem item) {
        // Consume these.
    }

    @Override
    public final void onProfileClicked(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // Consume.
    }

    @Override
    public final void onMoreClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        // Consume.
    }

    @Override
    public final void onHashtagClicked(FeedItem feedItem, Hashtag hashtag, FeedItemViewState feedItemViewState, int i) {
        // Consume.
    }

    @Override
    public final void onShareClicked(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // Consume.
    }

    @Override
    public final void onCommentClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        // Consume.
    }

    /**
     * Hide and options clicks are dropped as well, so using this adapter never changes the feed on
     * any header click.
     */
    @Override
    public final void onHideClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        // Consume.
    }

    @Override
    public final void onOptionsClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        // Consume.
    }

    // The header's callbacks that the names above stand for (see FeedHeaderListener's defaults)
    // are dropped the same way; a subclass may still take them.
    @Override
    public void onItemSecondaryEvent(FeedItem item) {
    }

    @Override
    public void onStateEvent(FeedItem item, FeedItemViewState state) {
    }

    @Override
    public void onAvatarClick(FeedItem item, FeedItemViewState state, int position) {
    }

    @Override
    public void onHashtagClick(FeedItem item, Hashtag hashtag, FeedItemViewState state, int position) {
    }

    @Override
    public void onTertiaryStateEvent(FeedItem item, FeedItemViewState state) {
    }

    @Override
    public void onHeaderClick(FeedItem item, FeedItemViewState state, int position) {
    }
}
