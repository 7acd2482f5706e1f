package com.facebook.effects.inputs;

import android.text.Layout;

import com.facebook.cameracore.mediapipeline.render.RenderInput;
import com.facebook.gl.GlContext;
import com.facebook.videocodec.effects.common.model.EffectInputType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the effects input that carries laid-out text (com.facebook.effects.inputs.FeedTextLayouts),
 * outside code that no registry serves: the text layouts an effect draws, ready once the GL
 * context it would upload them to exists. No renderer is rebuilt, so nothing is uploaded.
 */
public final class FeedTextLayouts implements RenderInput.EffectInput {
    /** The kinds of effect input that take text layouts. */
    public static final Set<EffectInputType> SUPPORTED_INPUT_TYPES =
            Collections.unmodifiableSet(new HashSet<>(Collections.singletonList(new EffectInputType("text"))));

    public final List<Layout> layouts = new ArrayList<>();
    private GlContext glContext;

    @Override
    public void initialize(GlContext glContext) {
        this.glContext = glContext;
    }

    @Override
    public boolean isReady() {
        return glContext != null && !layouts.isEmpty();
    }
}
