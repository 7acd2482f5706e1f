package com.facebook.cameracore.mediapipeline.render;

import android.graphics.RectF;
import android.opengl.Matrix;

import com.bririnix.camera.pipeline.VideoInput;
import com.facebook.gl.GlEnvironment;
import com.facebook.gl.GlTexture;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the renderer of one video input (com.facebook.cameracore.mediapipeline.render.InputRenderer),
 * outside code that no registry serves. No frames are drawn here (no renderer is rebuilt): it keeps
 * the input's texture, crop, rotation, overlay and effect inputs, the outputs it draws to (and those waiting for
 * a GL window), and the transform those give, and asks the render thread to draw when a new
 * texture comes.
 */
public final class InputRenderer {
    public final VideoInput videoInput;
    private final InputCallback callback;
    public final Set<OutputSurface> outputs = new LinkedHashSet<>();
    public final Set<OutputSurface> pendingOutputs = new LinkedHashSet<>();
    public final List<RenderInput> effectInputs = new ArrayList<>();
    public final float[] transformMatrix = new float[16];
    public final RectF cropRect = new RectF(0f, 0f, 1f, 1f);
    public RenderController renderController;
    public GlTexture inputTexture;
    public MentionSpan overlay;
    public int rotation;
    public int outputFormat;
    private GlEnvironment glResources;

    public InputRenderer(VideoInput videoInput, RenderManager.EffectsManager effectsManager, InputCallback callback, RenderThreadHandler inputListener) {
        this.videoInput = videoInput;
        this.callback = callback;
        updateRotation();
    }

    public void initialize(GlEnvironment glResources, int outputFormat, int rotation) {
        this.glResources = glResources;
        this.outputFormat = outputFormat;
        this.rotation = rotation;
        updateRotation();
    }

    /** A GL window now exists: the waiting outputs are drawn to from now on. */
    public void onOutputSurfaceCreated() {
        outputs.addAll(pendingOutputs);
        pendingOutputs.clear();
    }

    public void setInputTexture(GlTexture texture) {
        this.inputTexture = texture;
        if (texture != null && callback != null) {
            callback.requestRender();
        }
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        updateRotation();
    }

    /** Recomputes the transform: the crop rect scaled and moved into place, then the rotation. */
    public void updateRotation() {
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.translateM(transformMatrix, 0, cropRect.left, cropRect.top, 0f);
        Matrix.scaleM(transformMatrix, 0, cropRect.width(), cropRect.height(), 1f);
        Matrix.translateM(transformMatrix, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(transformMatrix, 0, rotation, 0f, 0f, 1f);
        Matrix.translateM(transformMatrix, 0, -0.5f, -0.5f, 0f);
    }

    public int getInputWidth() {
        return videoInput.width;
    }

    public int getInputHeight() {
        return videoInput.height;
    }

    public void reset() {
        inputTexture = null;
        overlay = null;
        cropRect.set(0f, 0f, 1f, 1f);
        updateRotation();
    }

    public void release() {
        if (renderController != null) {
            renderController.release();
        }
        inputTexture = null;
        glResources = null;
        outputs.clear();
        pendingOutputs.clear();
    }
}
