/*
 * Re-fetches the viewer list for the same query, but only while the sheet is showing.
 */
package com.bririnix.video.live.ui.comments;

final class ReloadViewersRunnable implements Runnable {
    final ViewersFetchCallback callback;

    ReloadViewersRunnable(ViewersFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The check ends the fetch and reload cycle once the sheet is hidden.
        if (this.callback.host.isShowing()) {
            this.callback.host.fetchViewers(this.callback.query);
        }
    }
}
