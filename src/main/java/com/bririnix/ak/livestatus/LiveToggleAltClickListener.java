/*
 * Click handler that toggles top live on its TopLiveFragment unless the fragment is loading; the
 * value returned by the first Logger.a call is passed to the second, around the toggle.
 */
package com.bririnix.ak.livestatus;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class LiveToggleAltClickListener implements View.OnClickListener {
    final TopLiveFragment controller;

    LiveToggleAltClickListener(TopLiveFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 223859645);
        // A click while loading is ignored, but both Logger.a calls still run.
        if (!this.controller.isLoading()) {
            TopLiveFragment.toggleTopLive(this.controller);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 78522420, traceToken);
    }
}
