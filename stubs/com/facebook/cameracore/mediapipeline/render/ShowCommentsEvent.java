package com.facebook.cameracore.mediapipeline.render;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the render manager's output registry (com.facebook.cameracore.mediapipeline.render.ShowCommentsEvent),
 * outside code that no registry serves: each registered output and its GL window binding, null
 * while the output has no window yet.
 */
public final class ShowCommentsEvent {
    public final Map<OutputSurface, SurfaceBinding> surfaces = new LinkedHashMap<>();

    public void put(OutputSurface output, SurfaceBinding binding) {
        surfaces.put(output, binding);
    }
}
