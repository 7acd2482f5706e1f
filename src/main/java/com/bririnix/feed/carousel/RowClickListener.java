/*
 * Forwards a tap anywhere on the CTA row to the CtaBinder's click handler with the item, its view
 * state and the CTA text view, the same way ChevronClickListener does.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class RowClickListener implements View.OnClickListener {
    final CtaBinder binder;
    final FeedItem media;
    final FeedItemViewState item;
    final CtaViewHolder holder;

    RowClickListener(CtaBinder ctaBinder, FeedItem feedItem, FeedItemViewState feedItemViewState, CtaViewHolder ctaViewHolder) {
        this.binder = ctaBinder;
        this.media = feedItem;
        this.item = feedItemViewState;
        this.holder = ctaViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The id returned by this opening profiling Logger call is passed to the closing call so
        // both belong to this click.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1608485319);
        this.binder.listener.onCtaClick(this.media, this.item, this.holder.ctaTextView);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1515595221, traceId);
    }
}
