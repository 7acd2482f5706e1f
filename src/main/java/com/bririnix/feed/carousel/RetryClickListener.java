/*
 * On a tap, puts the owner into its retrying state through setRetrying(true); the two Logger.a
 * calls around it share the id the first one returns.
 */
package com.bririnix.feed.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;

public final class RetryClickListener implements View.OnClickListener {
    final PendingMediaHolder owner;

    public RetryClickListener(PendingMediaHolder pendingMediaHolder) {
        this.owner = pendingMediaHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1137683081);
        this.owner.setRetrying(true);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 251632179, traceId);
    }
}
