package com.facebook.effects.controller;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for the pipeline event that warms an effect up before it is applied
 * (com.facebook.effects.controller.MentionClickEvent), outside code that no registry serves.
 */
public final class MentionClickEvent implements PipelineEvent {
    public final SpanTapListener effect;

    public MentionClickEvent(SpanTapListener effect) {
        this.effect = effect;
    }

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.WARM_UP_EFFECT;
    }
}
