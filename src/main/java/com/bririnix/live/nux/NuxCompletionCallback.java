/*
 * Gate callback that, once the user continues, opens the reel through the carousel with the
 * controller's stored arguments.
 */
package com.bririnix.live.nux;

import com.bririnix.zerorating.gate.Callback;

final class NuxCompletionCallback implements Callback {
    final LiveNuxController owner;

    NuxCompletionCallback(LiveNuxController controller) {
        this.owner = controller;
    }

    @Override
    public final void onContinue() {
        this.owner.carousel.onTopLiveClick(this.owner.reelItem, this.owner.items, this.owner.viewer, this.owner.position, this.owner.total);
    }
}
