/*
 * Injection Provider whose get returns the controller's liveBroadcast as it is at each call, not
 * as it was at construction.
 */
package com.bririnix.video.live.streaming.controller;

import javax.inject.Provider;

final class ControllerProvider implements Provider {
    final ShowLocationEvent controller;

    ControllerProvider(ShowLocationEvent controller) {
        this.controller = controller;
    }

    @Override
    public final Object get() {
        return this.controller.liveBroadcast;
    }
}
