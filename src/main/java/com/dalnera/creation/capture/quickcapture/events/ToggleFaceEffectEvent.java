package com.dalnera.creation.capture.quickcapture.events;

/**
 * State machine event: switches between capturing and picking a face effect.
 */
public final class ToggleFaceEffectEvent {
}
