package com.dalnera.creation.photo.edit.render;

import android.graphics.Point;

/**
 * How one render request ended: its status, and the sizes of the source and of the image
 * written.
 */
public final class RenderResult {
    public final RenderRequest request;
    public final RenderStatus status;
    public final Point inputSize;
    public final Point outputSize;

    public RenderResult(RenderRequest request, RenderStatus status, Point inputSize, Point outputSize) {
        this.request = request;
        this.status = status;
        this.inputSize = inputSize;
        this.outputSize = outputSize;
    }
}
