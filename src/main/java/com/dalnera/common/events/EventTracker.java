package com.dalnera.common.events;

/** Shell. */
public class EventTracker {
}
