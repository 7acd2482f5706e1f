package com.bririnix.canvas.prefetch;

import com.bririnix.canvas.cache.CanvasLoadParams;
import com.bririnix.canvas.cache.CanvasLoadRequest;

/**
 * Loads an ad's canvas into the canvas cache before it is opened: a canvas load with no screen to
 * bind, which fetches the canvas and fills the cache.
 */
public final class CanvasPrefetcher {
    private final CanvasPrefetchConfig config;

    public CanvasPrefetcher(CanvasPrefetchConfig config) {
        this.config = config;
    }

    public void start() {
        CanvasLoadParams params = new CanvasLoadParams(this.config.canvasId);
        params.session = this.config.userSession;
        params.width = this.config.screenWidth;
        params.height = this.config.screenHeight;
        new CanvasLoadRequest(params).load();
    }
}
