/*
 * Wraps a ResultCallback so a successful list first reaches the controller's broadcastListener
 * through onInitialized and then the wrapped callback; failures go straight through.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.callback.ResultCallback;

import java.util.List;

final class ListCallback extends ResultCallback {
    final ResultCallback callback;
    final ShowLocationEvent controller;

    ListCallback(ShowLocationEvent showLocationEvent, ResultCallback callback) {
        this.controller = showLocationEvent;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response must be a List; anything else throws ClassCastException before either
        // listener is told.
        List list = (List) response;
        this.controller.broadcastListener.onInitialized(list);
        this.callback.onSuccess(list);
    }

    @Override
    public final void onFailure(Exception exception) {
        this.callback.onFailure(exception);
    }
}
