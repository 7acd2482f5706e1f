package com.facebook.cameracore.mediapipeline.services.touch.interfaces;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for the pipeline event that sets the effect's touch input configuration
 * (com.facebook.cameracore.mediapipeline.services.touch.interfaces.TouchInputConfigEvent), outside
 * code that no registry serves: it carries the configuration for the engine's effect session.
 */
public final class TouchInputConfigEvent implements PipelineEvent {
    public final Object config;

    public TouchInputConfigEvent(Object config) {
        this.config = config;
    }

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.TOUCH_INPUT_CONFIG;
    }
}
