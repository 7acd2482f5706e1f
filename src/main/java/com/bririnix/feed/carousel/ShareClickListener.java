/*
 * Handles a tap on the share button that UfiBarBinder.bind installs. For items bound as filtered
 * (compact) it only reports onItemToggled. Otherwise it passes the item, view state and position
 * to the listener's onShareClick.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class ShareClickListener implements View.OnClickListener {
    final UfiBarBinder binder;
    /**
     * Mirrors bind's isFiltered: gating active with a non-SENSITIVE type.
     */
    final boolean compact;
    final FeedItem item;
    final int position;
    final FeedItemViewState presenter;

    ShareClickListener(UfiBarBinder ufiBarBinder, boolean compact, FeedItem feedItem, FeedItemViewState feedItemViewState, int position) {
        this.binder = ufiBarBinder;
        this.compact = compact;
        this.item = feedItem;
        this.presenter = feedItemViewState;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1798180452);
        if (this.compact) {
            this.binder.listener.onItemToggled(this.item);
        } else {
            this.binder.listener.onShareClick(this.item, this.presenter, this.position);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1352389913, traceId);
    }
}
