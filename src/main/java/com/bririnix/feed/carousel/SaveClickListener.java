/*
 * Handles a save button tap. For items bound as filtered (compact) it only reports onItemToggled.
 * Otherwise it calls the listener's onCommentAction with the item, view state and position, and
 * passes that same listener as the last argument.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class SaveClickListener implements View.OnClickListener {
    final UfiBarBinder binder;
    /**
     * Mirrors bind's isFiltered: gating active with a non-SENSITIVE type.
     */
    final boolean compact;
    final FeedItem item;
    final int position;
    final FeedItemViewState presenter;

    SaveClickListener(UfiBarBinder ufiBarBinder, boolean compact, FeedItem feedItem, FeedItemViewState feedItemViewState, int position) {
        this.binder = ufiBarBinder;
        this.compact = compact;
        this.item = feedItem;
        this.presenter = feedItemViewState;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 478352221);
        if (this.compact) {
            this.binder.listener.onItemToggled(this.item);
        } else {
            this.binder.listener.onCommentAction(this.item, this.presenter, this.position, this.binder.listener);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 304535789, traceId);
    }
}
