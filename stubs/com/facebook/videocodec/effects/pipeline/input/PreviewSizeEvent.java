package com.facebook.videocodec.effects.pipeline.input;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for an input event of the effects pipeline
 * (com.facebook.videocodec.effects.pipeline.input.PreviewSizeEvent), outside code that no registry serves:
 * it carries the camera preview's size. Two events with the same values are equal.
 */
public final class PreviewSizeEvent implements PipelineEvent {
    public final int width;
    public final int height;

    public PreviewSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.INPUT_PREVIEW_SIZE;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PreviewSizeEvent)) {
            return false;
        }
        PreviewSizeEvent other = (PreviewSizeEvent) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(width, height);
    }
}
