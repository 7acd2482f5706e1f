package com.dalnera.util;

/**
 * Counts failed attempts and the backoff before the next one, in units: each failure doubles the
 * units (1, 2, 4, ...) up to 2^maxSteps. A success or a new connection sets both back to 0.
 */
public final class BackoffCounter {
    private final int maxSteps;
    public int attempts;
    public long delayUnits;

    public BackoffCounter(int maxSteps) {
        this.maxSteps = maxSteps;
    }

    public final void increment() {
        this.attempts++;
        this.delayUnits = 1L << Math.min(this.attempts - 1, this.maxSteps);
    }
}
