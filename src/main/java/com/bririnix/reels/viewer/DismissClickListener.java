/*
 * Forwards a click to onDismissClicked on the viewer callbacks given at construction, between two
 * Logger.a calls.
 */
package com.bririnix.reels.viewer;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class DismissClickListener implements View.OnClickListener {
    final ReelViewerCallbacks callbacks;

    DismissClickListener(ReelViewerCallbacks reelViewerCallbacks) {
        this.callbacks = reelViewerCallbacks;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -743173991);
        this.callbacks.onDismissClicked();
        // The second Logger.a call takes the int the first one returned, so the two calls must
        // stay paired around the callback.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1894260727, traceId);
    }
}
