package com.bririnix.feed.ui.header;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/** The tombstone's undo (or "show post") button: asks the feed to bring the hidden post back. */
final class RestorePostClickListener implements View.OnClickListener {
    final FeedItem item;
    final TombstoneViewHolder holder;
    final FeedItemViewState viewState;

    RestorePostClickListener(FeedItem item, TombstoneViewHolder holder, FeedItemViewState viewState) {
        this.item = item;
        this.holder = holder;
        this.viewState = viewState;
    }

    @Override
    public void onClick(View view) {
        this.holder.callbacks.onUndoHideClicked(this.item, this.viewState);
    }
}
