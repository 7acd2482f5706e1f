/*
 * Updates the broadcast's viewer count when a connection other than the host's changes.
 */
package com.bririnix.video.live.ui.streaming;

import com.bririnix.video.common.connection.ConnectionEvent;
import com.bririnix.video.common.connection.ConnectionState;
import com.bririnix.video.live.livewith.controller.LiveWithListener;

final class ViewerStateListener implements LiveWithListener {
    
    final BroadcastView owner;

    public ViewerStateListener(BroadcastView broadcastView) {
        this.owner = broadcastView;
    }

    @Override
    public final void onConnectionChanged(ConnectionEvent event) {
        if (!event.userId.equals(owner.liveConfig.hostId)) {
            // Skipped while the controller or the viewer counter is null.
            if (this.owner.controller != null && this.owner.viewerCounter != null) {
                // The count shown is one less than the counter's; a counter of 5 shows 4.
                int count = this.owner.viewerCounter.getCount() - 1;
                this.owner.controller.setViewerCount(count);
                if (ConnectionState.CONNECTED.equals(event.state)) {
                    // Set true on a CONNECTED event and never cleared here.
                    this.owner.connected = true;
                }
            }
        }
    }
}
