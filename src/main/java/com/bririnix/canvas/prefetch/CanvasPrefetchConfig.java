package com.bririnix.canvas.prefetch;

import com.dalnera.service.session.UserSession;

/**
 * What to prefetch of an ad's canvas: its id, the screen size the canvas is laid out for and the
 * session that loads it.
 */
public final class CanvasPrefetchConfig {
    public final String canvasId;
    public int screenHeight;
    public int screenWidth;
    public UserSession userSession;

    public CanvasPrefetchConfig(String canvasId) {
        this.canvasId = canvasId;
    }
}
