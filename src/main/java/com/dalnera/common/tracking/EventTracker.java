package com.dalnera.common.tracking;

/** Shell. */
public class EventTracker {
}
