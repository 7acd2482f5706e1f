/*
 * Hides the host's status view when run, using GONE so the view also stops taking layout space.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final BroadcastView host;

    HideViewRunnable(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.statusView.setVisibility(View.GONE);
    }
}
