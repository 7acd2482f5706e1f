/*
 * When the gate's onContinue fires, opens the reel for the stored fbid using the position, reel
 * list and callback held by the ZeroRatingAction.
 */
package com.bririnix.reels.ui.tray;

import com.bririnix.zerorating.gate.Callback;

final class ReelStoryCallback implements Callback {
    final ZeroRatingAction owner;
    final String fbid;

    ReelStoryCallback(ZeroRatingAction zeroRatingAction, String fbid) {
        this.owner = zeroRatingAction;
        this.fbid = fbid;
    }

    @Override
    public final void onContinue() {
        this.owner.feedAction.openReel(this.fbid, this.owner.position, this.owner.reels, this.owner.callback, null);
    }
}
