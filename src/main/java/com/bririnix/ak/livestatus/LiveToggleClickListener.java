/*
 * Second click handler with the same behaviour: it toggles top live unless the fragment is
 * loading, and its two Logger.a calls share the token returned by the first.
 */
package com.bririnix.ak.livestatus;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class LiveToggleClickListener implements View.OnClickListener {
    final TopLiveFragment controller;

    LiveToggleClickListener(TopLiveFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -857604679);
        // A click while loading does nothing apart from the two Logger.a calls.
        if (!this.controller.isLoading()) {
            TopLiveFragment.toggleTopLive(this.controller);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 107829267, traceToken);
    }
}
