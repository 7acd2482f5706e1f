package com.facebook.videocodec.effects.a.c;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for the pipeline event that recording stopped (com.facebook.videocodec.effects.a.c.h),
 * outside code that no registry serves.
 */
public final class h implements PipelineEvent {
    @Override
    public PipelineEventType getType() {
        return PipelineEventType.INPUT_STOP_RECORDING;
    }
}
