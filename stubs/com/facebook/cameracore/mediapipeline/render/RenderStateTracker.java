package com.facebook.cameracore.mediapipeline.render;

import com.facebook.gl.GlContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the renderer's shared state (com.facebook.cameracore.mediapipeline.render.RenderStateTracker),
 * outside code that no registry serves: the GL context once initialized, the size of the current
 * input, and the effect inputs of all requests, counted by how many requests hold each. An input
 * added after initialization is set up at once; earlier ones are set up when GL comes up.
 */
public final class RenderStateTracker {
    public final Map<RenderInput, Integer> inputs = new HashMap<>();
    public boolean initialized;
    public GlContext glContext;
    public int inputHeight;
    public int inputWidth;

    public void setInputSize(int height, int width) {
        this.inputHeight = height;
        this.inputWidth = width;
    }

    public void addInputs(List<RenderInput> added) {
        if (added == null) {
            return;
        }
        for (RenderInput input : added) {
            Integer count = inputs.get(input);
            inputs.put(input, count == null ? 1 : count + 1);
            if (count == null && initialized) {
                input.effectInput.initialize(glContext);
            }
        }
    }

    public void removeInputs(List<RenderInput> removed) {
        if (removed == null) {
            return;
        }
        for (RenderInput input : removed) {
            Integer count = inputs.get(input);
            if (count == null) {
                continue;
            }
            if (count <= 1) {
                inputs.remove(input);
            } else {
                inputs.put(input, count - 1);
            }
        }
    }

    public List<RenderInput> getInputs() {
        return new ArrayList<>(inputs.keySet());
    }

    public void release() {
        inputs.clear();
        initialized = false;
        glContext = null;
    }
}
