/*
 * On each click, toggles the fragment's popup by passing false, but only when a popup controller
 * exists; profiling trace events that share one trace id wrap the handler.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ToggleClickListener implements View.OnClickListener {
    final DirectInboxFragment fragment;

    ToggleClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2094173655);
        if (this.fragment.popupController != null) {
            this.fragment.popupController.toggle(false);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1777883886, traceId);
    }
}
