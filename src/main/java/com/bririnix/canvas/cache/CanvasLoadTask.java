package com.bririnix.canvas.cache;

import com.dalnera.common.network.api.ApiRequest;

/**
 * Runs a canvas's query on a background thread. The request hands its result or failure to its
 * callback (a {@link CanvasPolicyCallback}) itself.
 */
final class CanvasLoadTask implements Runnable {
    final CanvasDataCache cache;
    final ApiRequest request;

    CanvasLoadTask(CanvasDataCache cache, ApiRequest request) {
        this.cache = cache;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            this.request.call();
        } catch (Exception e) {
            // Already reported to the request's callback, which ends the pending load.
        }
    }
}
