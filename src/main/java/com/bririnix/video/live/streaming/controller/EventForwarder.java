/*
 * MessageListener that hands every name and value it receives, unchanged, to the controller's
 * logger as an event.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.common.MessageListener;

final class EventForwarder implements MessageListener {
    final ShowLocationEvent controller;

    EventForwarder(ShowLocationEvent controller) {
        this.controller = controller;
    }

    @Override
    public final void onMessage(String name, String value) {
        this.controller.logger.logEvent(name, value);
    }
}
