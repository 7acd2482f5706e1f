/*
 * Mutable options for one canvas load; CanvasLoadRequest copies each field once, and height and
 * width feed the query parameters.
 */
package com.bririnix.canvas.cache;

import com.bririnix.canvas.OverlayController;
import com.dalnera.service.session.UserSession;

public final class CanvasLoadParams {
    public int height;
    final String canvasId;
    public boolean bypassCache;
    public OverlayController canvas;
    public int width;
    public UserSession session;

    public CanvasLoadParams(String canvasId) {
        this.canvasId = canvasId;
    }
}
