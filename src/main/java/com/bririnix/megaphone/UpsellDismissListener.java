/*
 * Click handler for the upsell megaphone's dismiss button, passing the bound PagingInfo to the
 * listener's onDismissClicked.
 */
package com.bririnix.megaphone;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.megaphone.model.PagingInfo;

final class UpsellDismissListener implements View.OnClickListener {
    final FeedTextLayouts listener;
    final PagingInfo info;

    UpsellDismissListener(FeedTextLayouts listener, PagingInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // Profiler Logger calls open and close around the dismiss callback; the trace id returned
        // on opening is passed when closing.
        int traceId = Logger.a(a.b, 1, 1149670036);
        this.listener.onDismissClicked(this.info);
        Logger.a(a.b, 2, 116293882, traceId);
    }
}
