package com.bririnix.feed.ui.header;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemFlags;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * A survey option tapped on a feed item's tombstone: the survey collapses to its thank-you, the
 * check mark fades in and the feed drops the item.
 */
final class FeedItemOptionClickListener implements View.OnClickListener {
    final TombstoneRowBinder binder;
    final FeedItem item;
    final int index;
    final FeedItemViewState viewState;
    final TombstoneViewHolder holder;

    FeedItemOptionClickListener(TombstoneRowBinder binder, FeedItem item, int index, FeedItemViewState viewState, TombstoneViewHolder holder) {
        this.binder = binder;
        this.item = item;
        this.index = index;
        this.viewState = viewState;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.viewState.viewMode = FeedItemFlags.COLLAPSED;
        this.holder.resetVisibility();
        TombstoneRowBinder.fadeInImage(this.holder);
        this.binder.callbacks.onItemDismissed(this.item);
    }
}
