/*
 * Click handler that starts the CTA holder's animation and then rebinds the section with the
 * holder's feed item and view model, between an opening and a closing profiling trace call.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class TombstoneHideClickListener implements View.OnClickListener {
    final CtaViewHolder holder;
    final CtaSection callbacks;

    TombstoneHideClickListener(CtaViewHolder ctaViewHolder, CtaSection ctaSection) {
        this.holder = ctaViewHolder;
        this.callbacks = ctaSection;
    }

    @Override
    public final void onClick(View view) {
        // The id returned here is passed to the closing call below, which pairs the two trace
        // points.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -672962379);
        CtaBinder.startAnimation(this.holder);
        this.callbacks.bind(this.holder.feedItem, this.holder.viewModel);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 513472217, traceId);
    }
}
