package com.facebook.videocodec.effects.doodle.events;

import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pipeline event that carries doodle events
 * (com.facebook.videocodec.effects.doodle.events.DoodleDataEvent), outside code that no registry serves.
 */
public final class DoodleDataEvent implements PipelineEvent {
    public final List<DoodleEvent> events = new ArrayList<>();

    @Override
    public PipelineEventType getType() {
        return PipelineEventType.DOODLE_DATA;
    }
}
