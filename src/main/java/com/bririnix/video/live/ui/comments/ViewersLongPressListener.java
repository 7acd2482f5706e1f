/*
 * Handles a tap by showing the broadcast viewers and then telling the host the broadcast ended.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class ViewersLongPressListener extends TapHandler {
    final IgLiveBaseCaptureFragment host;

    ViewersLongPressListener(IgLiveBaseCaptureFragment igLiveBaseCaptureFragment) {
        this.host = igLiveBaseCaptureFragment;
    }

    @Override
    public final boolean onTap(View view) {
        this.host.showBroadcastViewers();
        // Runs after showBroadcastViewers, in this order on every tap, and the tap is then
        // reported as handled.
        this.host.onBroadcastEnded();
        return true;
    }
}
