/*
 * Forwards a tap on the CTA chevron to the CtaBinder's click handler, passing the holder's CTA
 * text view as the view. The call runs between two profiling Logger calls.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class ChevronClickListener implements View.OnClickListener {
    final CtaBinder binder;
    final FeedItem media;
    final FeedItemViewState item;
    final CtaViewHolder holder;

    ChevronClickListener(CtaBinder ctaBinder, FeedItem feedItem, FeedItemViewState feedItemViewState, CtaViewHolder ctaViewHolder) {
        this.binder = ctaBinder;
        this.media = feedItem;
        this.item = feedItemViewState;
        this.holder = ctaViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The id returned by this first Logger call is passed to the second call so the two are
        // paired for this click.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2028370691);
        this.binder.listener.onCtaClick(this.media, this.item, this.holder.ctaTextView);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 502729755, traceId);
    }
}
