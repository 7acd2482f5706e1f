/*
 * Message listener that ignores every name and value it receives, keeping a controller reference
 * it never reads.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.common.MessageListener;

final class NoOpLogListener implements MessageListener {
    final GuestStreamingController controller;

    NoOpLogListener(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onMessage(String name, String value) {
    }
}
