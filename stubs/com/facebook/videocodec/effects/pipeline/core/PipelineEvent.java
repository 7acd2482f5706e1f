package com.facebook.videocodec.effects.pipeline.core;

/**
 * Stand-in for an event of the effects pipeline (com.facebook.videocodec.effects.pipeline.core.PipelineEvent),
 * outside code that no registry serves: it says which kind it is, so a listener can cast it.
 */
public interface PipelineEvent {
    PipelineEventType getType();
}
