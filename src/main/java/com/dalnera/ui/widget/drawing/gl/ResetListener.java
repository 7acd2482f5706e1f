package com.dalnera.ui.widget.drawing.gl;

/**
 * An event of a drawing view's queue: clears the drawing, then runs the callback.
 */
public final class ResetListener implements Runnable {
    private final GLDrawingView view;
    private final Runnable callback;

    public ResetListener(GLDrawingView view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.view.drawingModel.strokes.clear();
        this.view.invalidate();
        this.callback.run();
    }
}
