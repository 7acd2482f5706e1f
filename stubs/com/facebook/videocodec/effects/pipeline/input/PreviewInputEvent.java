package com.facebook.videocodec.effects.pipeline.input;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for an input event of the effects pipeline
 * (com.facebook.videocodec.effects.pipeline.input.PreviewInputEvent), outside code that no registry serves:
 * it carries one camera preview frame. Two events with the same values are equal.
 */
public final class PreviewInputEvent implements PipelineEvent {
    public final com.facebook.cameracore.capture.frames.PreviewFrame frame;

    public PreviewInputEvent(com.facebook.cameracore.capture.frames.PreviewFrame frame) {
        this.frame = frame;
    }

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.INPUT_PREVIEW;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PreviewInputEvent)) {
            return false;
        }
        PreviewInputEvent other = (PreviewInputEvent) o;
        return java.util.Objects.equals(frame, other.frame);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(frame);
    }
}
