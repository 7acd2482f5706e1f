/*
 * Resumes a channel tap after the live-broadcast gate: when the user continues, it forwards the
 * stored listener's channel, holder, position, index, layout and style to that listener's click
 * handler.
 */
package com.bririnix.discovery.channel.click;

import com.bririnix.zerorating.gate.Callback;

final class ChannelClickCallback implements Callback {
    private final ChannelClickListener listener;

     ChannelClickCallback(ChannelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onContinue() {
        this.listener.handler.openChannel(this.listener.channel, this.listener.holder, this.listener.position, this.listener.index, this.listener.layout, this.listener.style);
    }
}
