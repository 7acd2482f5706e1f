/*
 * On tap, stops the owner's stopper and then ends the broadcast, returning true so the tap counts
 * as handled.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class EndBroadcastClickListener extends TapHandler {
    
    final BroadcastView owner;

    EndBroadcastClickListener(BroadcastView broadcastView) {
        this.owner = broadcastView;
    }


    @Override
    public final boolean onTap(View view) {
        this.owner.stopper.stop();
        BroadcastView.endBroadcast(this.owner);
        return true;
    }
}
