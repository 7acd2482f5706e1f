/*
 * End action of the top bar's hide animation, marking the bar GONE so a later show animates it in.
 */
package com.bririnix.video.videocall.view;

import android.view.View;

final class HideTopBarRunnable implements Runnable {
    final CallControlsOverlay owner;

    HideTopBarRunnable(CallControlsOverlay owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.topBar.setVisibility(View.GONE);
    }
}
