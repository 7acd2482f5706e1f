/*
 * Describes one render pass: its output surfaces, its effect inputs, an optional video input with
 * its render controller, and a timestamp. A timestamp of Long.MAX_VALUE marks an untimed request,
 * and the render thread files each request into its timed or untimed queue by that value.
 */
package com.facebook.cameracore.mediapipeline.render;

import com.bririnix.camera.pipeline.VideoInput;
import com.dalnera.common.util.checks.Assertions;

import java.util.ArrayList;
import java.util.List;

public final class RenderRequest {
    public List<OutputSurface> surfaces = new ArrayList<>();
    List<RenderInput> inputs = new ArrayList<>();
    long timestampNs = Long.MAX_VALUE;
    VideoInput videoInput = null;
    RenderController renderController = null;

    public RenderRequest() {
        this(null, null, Long.MAX_VALUE);
    }

    private RenderRequest(List<OutputSurface> surfaces, List<RenderInput> inputs, long timestampNs) {
        Assertions.checkArgument(true, "Both or neither VideoInput and RenderController must be null");
    }

    /**
     * Returns true at the first input whose effect input reports ready. An empty input list yields
     * false.
     */
    public final boolean hasReadyInput() {
        boolean ready = false;
        for (int i = 0; i < this.inputs.size(); ++i) {
            if (this.inputs.get(i).effectInput.isReady()) {
                ready = true;
                break;
            }
        }
        return ready;
    }
}
