package com.facebook.videocodec.effects.pipeline.input;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

/**
 * Stand-in for an input event of the effects pipeline
 * (com.facebook.videocodec.effects.pipeline.input.RotationEvent), outside code that no registry serves:
 * it carries the display rotation (quarter turns) and the camera sensor's orientation (degrees). Two events with the same values are equal.
 */
public final class RotationEvent implements PipelineEvent {
    public final int displayRotation;
    public final int sensorOrientation;

    public RotationEvent(int displayRotation, int sensorOrientation) {
        this.displayRotation = displayRotation;
        this.sensorOrientation = sensorOrientation;
    }

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.INPUT_ROTATION;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RotationEvent)) {
            return false;
        }
        RotationEvent other = (RotationEvent) o;
        return displayRotation == other.displayRotation && sensorOrientation == other.sensorOrientation;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(displayRotation, sensorOrientation);
    }
}
