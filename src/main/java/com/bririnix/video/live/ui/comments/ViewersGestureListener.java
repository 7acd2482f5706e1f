/*
 * Handles taps on the capture screen. A single tap calls onStreamReady on the host fragment. A
 * double tap toggles the debug overlay, but only when both the overlay and its holder exist.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class ViewersGestureListener extends TapHandler {
    final IgLiveBaseCaptureFragment host;

    ViewersGestureListener(IgLiveBaseCaptureFragment igLiveBaseCaptureFragment) {
        this.host = igLiveBaseCaptureFragment;
    }

    @Override
    public final boolean onTap(View view) {
        this.host.onStreamReady();
        // Always returns true after notifying the host.
        return true;
    }

    @Override
    public final void onDoubleTap(View view) {
        IgLiveBaseCaptureFragment host = this.host;
        // Either object can be null, and then a double tap does nothing.
        if (host.debugOverlay != null) {
            CaptureDebugController debugOverlay = host.debugOverlay;
            if (debugOverlay.debugHolder != null) {
                if (debugOverlay.debugHolder.isVisible()) {
                    debugOverlay.hide();
                } else {
                    debugOverlay.show();
                }
            }
        }
    }
}
