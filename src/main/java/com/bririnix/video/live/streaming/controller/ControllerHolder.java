/*
 * Wraps a ShowLocationEvent controller in a public final field.
 */
package com.bririnix.video.live.streaming.controller;

public final class ControllerHolder {
    public final ShowLocationEvent controller;

    public ControllerHolder(ShowLocationEvent controller) {
        this.controller = controller;
    }
}
