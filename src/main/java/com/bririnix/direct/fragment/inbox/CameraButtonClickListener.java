/*
 * Clicking moves the inbox fragment's swipe navigation host to position -1, passing true and
 * "camera_action_bar_button_direct" as the source tag, with null for the last two arguments.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class CameraButtonClickListener implements View.OnClickListener {
    final DirectInboxFragment fragment;

    CameraButtonClickListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2058368814);
        this.fragment.swipeNavigationHost.navigateTo(-1f, true, "camera_action_bar_button_direct", null, null);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1168682560, traceId);
    }
}
