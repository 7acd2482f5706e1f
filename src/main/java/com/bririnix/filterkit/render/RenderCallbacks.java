package com.bririnix.filterkit.render;

/**
 * What a RenderController tells its owner: the render steps, a failure, and its release (sent on
 * the render thread once the queued work is done).
 */
public interface RenderCallbacks {
    void onRenderStarted();

    void onFirstFrameRendered();

    void onFrameRendered();

    void onRenderException(Exception exception);

    void onRenderControllerReleased();
}
