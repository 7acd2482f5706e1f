/*
 * Hides the viewers list when run, but only if it is still showing.
 */
package com.bririnix.video.live.ui.comments;

public final class HideViewersRunnable implements Runnable {
    final ViewersListController host;

    public HideViewersRunnable(ViewersListController controller) {
        this.host = controller;
    }

    @Override
    public final void run() {
        if (this.host.isShowing()) {
            this.host.hide();
        }
    }
}
