/*
 * Wraps a BroadcastView, exposed through the public owner field.
 */
package com.bririnix.video.live.ui.streaming;

public final class StreamingHolder {
    public final BroadcastView owner;

    StreamingHolder(BroadcastView broadcastView) {
        this.owner = broadcastView;
    }
}
