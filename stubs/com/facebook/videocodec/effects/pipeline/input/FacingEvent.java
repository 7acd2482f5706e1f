package com.facebook.videocodec.effects.pipeline.input;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for an input event of the effects pipeline
 * (com.facebook.videocodec.effects.pipeline.input.FacingEvent), outside code that no registry serves:
 * it carries which camera the frames come from. Two events with the same values are equal.
 */
public final class FacingEvent implements PipelineEvent {
    public final CameraFacing facing;

    public FacingEvent(CameraFacing facing) {
        this.facing = facing;
    }

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.INPUT_FACING;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FacingEvent)) {
            return false;
        }
        FacingEvent other = (FacingEvent) o;
        return java.util.Objects.equals(facing, other.facing);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(facing);
    }
}
