package com.dalnera.creation.capture.quickcapture.event;

/**
 * State machine event: a delayed shutter press, queued by the timer runnables.
 */
public final class ShutterTask {
}
