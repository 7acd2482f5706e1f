package com.facebook.cameracore.mediapipeline.render;

import com.facebook.gl.GlEnvironment;

/**
 * Stand-in for the controller of what an input renderer draws (com.facebook.cameracore.mediapipeline.render.RenderController),
 * outside code that no registry serves: it is attached to the input renderer, set up on the GL
 * environment once it exists, and released when replaced.
 */
public interface RenderController {
    void attach(InputRenderer inputRenderer);

    void initialize(GlEnvironment glEnvironment);

    void release();
}
