package com.facebook.videocodec.effects.a.c;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for the pipeline event that recording started (com.facebook.videocodec.effects.a.c.g),
 * outside code that no registry serves.
 */
public final class g implements PipelineEvent {
    @Override
    public PipelineEventType getType() {
        return PipelineEventType.INPUT_START_RECORDING;
    }
}
