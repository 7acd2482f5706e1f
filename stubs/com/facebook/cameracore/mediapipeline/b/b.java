package com.facebook.cameracore.mediapipeline.b;

import com.facebook.cameracore.mediapipeline.render.OutputSurface;

/**
 * Stand-in for a listener of the media pipeline's outputs (com.facebook.cameracore.mediapipeline.b.b),
 * outside code that no registry serves: a(output) hears each output the pipeline reports.
 */
public interface b {
    void a(OutputSurface output);
}
