/*
 * Opens the list fragment's camera flow on click, between a pair of trace markers.
 */
package com.bririnix.reels.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RetryClickListener implements View.OnClickListener {
    final ReelVerticalListFragment fragment;

    RetryClickListener(ReelVerticalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceID = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 745702793);
        fragment.openCameraFlow();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1826375881, traceID);
    }
}
