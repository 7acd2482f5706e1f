/*
 * End action of the bottom bar's hide animation: marking the bar GONE lets the next visible
 * applyState animate it back in.
 */
package com.bririnix.video.videocall.view;

import android.view.View;

final class HideBottomBarRunnable implements Runnable {
    final CallControlsOverlay owner;

    HideBottomBarRunnable(CallControlsOverlay call_controls_overlay) {
        this.owner = call_controls_overlay;
    }

    public final void run() {
        this.owner.bottomBar.setVisibility(View.GONE);
    }
}
