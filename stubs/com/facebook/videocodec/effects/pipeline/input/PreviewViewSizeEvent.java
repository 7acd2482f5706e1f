package com.facebook.videocodec.effects.pipeline.input;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for an input event of the effects pipeline
 * (com.facebook.videocodec.effects.pipeline.input.PreviewViewSizeEvent), outside code that no registry serves:
 * it carries the size and scale of the view that shows the preview. Two events with the same values are equal.
 */
public final class PreviewViewSizeEvent implements PipelineEvent {
    public final int width;
    public final int height;
    public final float scale;

    public PreviewViewSizeEvent(int width, int height, float scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.PREVIEW_VIEW_SIZE;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PreviewViewSizeEvent)) {
            return false;
        }
        PreviewViewSizeEvent other = (PreviewViewSizeEvent) o;
        return width == other.width && height == other.height && scale == other.scale;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(width, height, scale);
    }
}
