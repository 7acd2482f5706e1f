package com.bririnix.video.live.ui.streaming;

import android.view.View;

/** Hides the SSI button when its display time is over. */
final class SsiButtonTimeoutRunnable implements Runnable {
    final BroadcasterCommentsController controller;

    SsiButtonTimeoutRunnable(BroadcasterCommentsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.ssiButton != null) {
            controller.ssiButton.setVisibility(View.GONE);
        }
    }
}
