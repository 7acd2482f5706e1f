package com.dalnera.common.analytics;

import java.util.ArrayDeque;

/**
 * Keeps the latest analytics events for the desktop debugger's analytics plugin while no debugger
 * is connected: at most CAPACITY, the oldest dropped first. The buffer made last is the one that
 * SonarAnalyticsListener fills.
 */
public final class SonarEventBuffer<T> {
    static final int CAPACITY = 1000;
    static volatile SonarEventBuffer<Object> current;

    private final ArrayDeque<T> events = new ArrayDeque<>();

    @SuppressWarnings("unchecked")
    public SonarEventBuffer() {
        current = (SonarEventBuffer<Object>) this;
    }

    public synchronized void add(T event) {
        if (this.events.size() == CAPACITY) {
            this.events.removeFirst();
        }
        this.events.addLast(event);
    }

    public synchronized int size() {
        return this.events.size();
    }
}
