/*
 * ResultCallback that drops every result and every exception; it keeps the controller reference,
 * but neither method reads it.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.callback.ResultCallback;

public final class NoOpCallback extends ResultCallback {
    final ShowLocationEvent controller;

    public NoOpCallback(ShowLocationEvent controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object response) {
    }

    @Override
    public final void onFailure(Exception exception) {
    }
}
