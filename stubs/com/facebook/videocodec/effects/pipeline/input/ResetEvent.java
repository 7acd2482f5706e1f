package com.facebook.videocodec.effects.pipeline.input;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for an input event of the effects pipeline
 * (com.facebook.videocodec.effects.pipeline.input.ResetEvent), outside code that no registry serves:
 * it carries that the input was reset, and whether it now gives a still image. Two events with the same values are equal.
 */
public final class ResetEvent implements PipelineEvent {
    public final boolean stillImage;

    public ResetEvent(boolean stillImage) {
        this.stillImage = stillImage;
    }

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.INPUT_RESET;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResetEvent)) {
            return false;
        }
        ResetEvent other = (ResetEvent) o;
        return stillImage == other.stillImage;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(stillImage);
    }
}
