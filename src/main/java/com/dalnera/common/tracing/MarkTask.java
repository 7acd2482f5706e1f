package com.dalnera.common.tracing;

/**
 * Marks a tracer event that happened earlier, at the time given, when it runs.
 */
public final class MarkTask implements Runnable {
    private final String event;
    private final String owner;
    private final long timestamp;

    public MarkTask(String event, String owner, long timestamp) {
        this.event = event;
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        Tracer.mark(this.event, this.owner, this.timestamp);
    }
}
