/*
 * Preload-done callback tied to one reel index; it advances fast navigation once that reel has
 * loaded.
 */
package com.bririnix.reels.ads;

import com.bririnix.reels.prefetch.PreloadDoneCallback;
import com.dalnera.common.executor.BackgroundExecutor;

public final class ReelAdvanceListener implements PreloadDoneCallback {
    final ReelProgressController controller;
    private final int reelIndex;

    public ReelAdvanceListener(ReelProgressController controller, int reelIndex) {
        this.controller = controller;
        this.reelIndex = reelIndex;
    }

    @Override
    public final void onComplete() {
        BackgroundExecutor.assertThread();
        // Ignored when no direction is set, when playback has stopped, or when the controller has
        // moved to another reel since this callback was made; for example, a listener for index 3
        // does nothing once reelPosition is 4.
        if(this.controller.state == TapState.NONE
                || !this.controller.playing
                || this.controller.reelPosition != this.reelIndex) {

            return;
        }

        this.controller.restart();
    }
}
