/*
 * Handles a long press on the save button by calling the listener's three-argument
 * onSaveLongClick. bind installs it only for items without active gating.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class SaveLongClickListener implements View.OnLongClickListener {
    final UfiBarBinder binder;
    final FeedItem item;
    final int position;
    final FeedItemViewState presenter;

    SaveLongClickListener(UfiBarBinder ufiBarBinder, FeedItem feedItem, FeedItemViewState feedItemViewState, int position) {
        this.binder = ufiBarBinder;
        this.item = feedItem;
        this.presenter = feedItemViewState;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.binder.listener.onSaveLongClick(this.item, this.presenter, this.position);
        // Returning true consumes the long press, so the view's click listener does not also run.
        return true;
    }
}
