/*
 * Forwards a click to the fragment's action-button handler and wraps the call in a pair of
 * profiling trace events, passing the id returned by the opening event to the closing one.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ActionClickListener implements View.OnClickListener {
    final DirectInboxFragment fragment;

    ActionClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1256585233);
        this.fragment.onActionButtonClick();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1720680780, traceId);
    }
}
