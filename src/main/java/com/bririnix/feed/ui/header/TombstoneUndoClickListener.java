/*
 * Click handler that starts the CTA holder's animation and then asks the section to hide, between
 * an opening and a closing profiling trace call.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class TombstoneUndoClickListener implements View.OnClickListener {
    final CtaViewHolder holder;
    final CtaSection callbacks;

    TombstoneUndoClickListener(CtaViewHolder ctaViewHolder, CtaSection ctaSection) {
        this.holder = ctaViewHolder;
        this.callbacks = ctaSection;
    }

    @Override
    public final void onClick(View view) {
        // The id returned here is passed to the closing call below, which pairs the two trace
        // points.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 913653350);
        CtaBinder.startAnimation(this.holder);
        this.callbacks.hide();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1096804241, traceId);
    }
}
