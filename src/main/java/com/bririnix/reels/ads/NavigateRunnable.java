/*
 * Runs one fast-navigation step: it moves to the next reel when state is FORWARD and to the
 * previous one otherwise, then calls restart, which queues this same runnable again after 200 ms
 * until it is removed from the container's queue.
 */
package com.bririnix.reels.ads;

import com.bririnix.reels.fragment.ReelViewerFragment;

final class NavigateRunnable implements Runnable {
    final ReelProgressController controller;

    NavigateRunnable(ReelProgressController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if(this.controller.state == TapState.FORWARD) {
            ReelViewerFragment.goToNextReel(this.controller.viewerFragment.fragment);
        } else {
            ReelViewerFragment.goToPreviousReel(this.controller.viewerFragment.fragment);
        }

        this.controller.restart();
    }
}
