package com.bririnix.canvas;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps the canvas list's scroll place per binding: each binding prepares it, which puts the list
 * back at its top and clears the tracked canvas, and the binding then names its canvas id.
 */
public final class CanvasScrollHelper {
    /** The canvas whose list is being scrolled. */
    public static final class Tracker {
        public String canvasId;
    }

    public final Tracker tracker = new Tracker();
    private final RecyclerView recyclerView;

    public CanvasScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Starts a new binding: back to the top, no canvas id until it is bound. */
    public final void prepare() {
        this.recyclerView.scrollToPosition(0);
        this.tracker.canvasId = null;
    }
}
