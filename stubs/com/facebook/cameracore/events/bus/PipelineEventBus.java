package com.facebook.cameracore.events.bus;

/** SHELL stand-in for com.facebook.cameracore.events.bus.PipelineEventBus. */
public class PipelineEventBus {
}
