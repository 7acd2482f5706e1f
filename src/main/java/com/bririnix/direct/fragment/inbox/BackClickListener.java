/*
 * Turns a click into a back press on the fragment's root activity, but only while the fragment is
 * resumed, so a click that arrives during a pause or teardown does nothing; profiling trace events
 * wrap the handler.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class BackClickListener implements View.OnClickListener {
    final DirectInboxFragment fragment;

    BackClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1167158922);
        if (this.fragment.isResumed()) {
            this.fragment.getRootActivity().onBackPressed();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2125763471, traceId);
    }
}
