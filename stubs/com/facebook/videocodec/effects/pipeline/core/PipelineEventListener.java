package com.facebook.videocodec.effects.pipeline.core;

import com.facebook.cameracore.events.bus.PipelineEventBus;

/**
 * Stand-in for a listener of the effects pipeline (com.facebook.videocodec.effects.pipeline.core.PipelineEventListener),
 * outside code that no registry serves: it is handed the bus to subscribe on, then hears the events
 * of the kinds it subscribed to.
 */
public interface PipelineEventListener {
    void setEventBus(PipelineEventBus eventBus);

    void onEvent(PipelineEvent event);
}
