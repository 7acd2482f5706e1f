/*
 * Handles a tap on the comment button that UfiBarBinder.bind installs. When the item was bound as
 * filtered (compact), the tap only reports onItemToggled. Otherwise it hands the item, view state,
 * position and this row's UFI holder to the binder's listener as onCommentClick.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class CommentClickListener implements View.OnClickListener {
    final UfiBarBinder binder;
    /**
     * True when bind found gating active with a type other than SENSITIVE.
     */
    final boolean compact;
    final FeedItem item;
    final UfiViewHolder holder;
    final int position;
    final FeedItemViewState presenter;

    CommentClickListener(UfiBarBinder ufiBarBinder, boolean compact, FeedItem feedItem, FeedItemViewState feedItemViewState, int position, UfiViewHolder ufiViewHolder) {
        this.binder = ufiBarBinder;
        this.compact = compact;
        this.item = feedItem;
        this.presenter = feedItemViewState;
        this.position = position;
        this.holder = ufiViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The id this first Logger.a call returns is passed to the matching call after the action.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1832447155);
        if (this.compact) {
            this.binder.listener.onItemToggled(this.item);
        } else {
            this.binder.listener.onCommentClick(this.item, this.presenter, this.position, this.holder);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1219756105, traceId);
    }
}
