/*
 * A click on the feed's camera button asks the root activity to navigate, tagging the move with
 * the source name main_feed_camera_button. The work sits between two Profilo trace markers.
 */
package com.bririnix.mainfeed.feedloader;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;

/**
 * The feed's camera button: swipes over to the camera page (position -1).
 */
final class CameraButtonListener implements View.OnClickListener {
    final MainFeedFragment fragment;

    CameraButtonListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The id returned here closes the same trace at the end marker.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 387601923);
        ((SwipeNavigationHost) this.fragment.getRootActivity()).navigateTo(-1.0f, true, "main_feed_camera_button", null, null);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1158214774, traceId);
    }
}
