package com.dalnera.util.creation;

import java.nio.FloatBuffer;

/**
 * The 4x4 matrices that place a video's frames in the output: one scaling them to their shape and
 * one turning them upright. Both are read by the renderer from position 0.
 */
public final class VideoTransform {
    public final FloatBuffer scaleMatrix;
    public final FloatBuffer rotationMatrix;

    VideoTransform(FloatBuffer scaleMatrix, FloatBuffer rotationMatrix) {
        this.scaleMatrix = scaleMatrix;
        this.rotationMatrix = rotationMatrix;
    }
}
