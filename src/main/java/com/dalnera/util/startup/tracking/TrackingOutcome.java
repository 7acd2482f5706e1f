package com.dalnera.util.startup.tracking;

/**
 * How a tracked startup or operation ended: SUCCESS, or a named failure.
 */
public final class TrackingOutcome {
    public static final TrackingOutcome SUCCESS = new TrackingOutcome("success");

    public final String name;

    private TrackingOutcome(String name) {
        this.name = name;
    }

    public static TrackingOutcome of(String name) {
        return new TrackingOutcome(name);
    }
}
