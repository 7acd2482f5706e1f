package com.bririnix.canvas.state;

/**
 * The impression identity of one bound canvas: the canvas id and the source it was opened from,
 * fixed when the canvas is bound so that its impressions are logged under them.
 */
public final class ImpressionTracker {
    public final String canvasId;
    public final String source;

    public ImpressionTracker(String canvasId, String source) {
        this.canvasId = canvasId;
        this.source = source;
    }
}
