/*
 * Measures, in clock milliseconds, how long a viewed fraction stays at or above one threshold.
 * updateViewedFraction starts timing on an upward crossing and banks the elapsed span on a
 * downward crossing. pause banks a running span, and getTotalMs adds any running span to the
 * banked total.
 */
package com.bririnix.feed.seenstate;

import com.dalnera.common.time.Clock;

public final class ViewedDurationTimer {
    long accumulatedMs;
    private final Clock clock;
    /**
     * -1 marks a stopped timer; any other value is the clock time at which it started.
     */
    private long startMs = -1;
    private double threshold;

    public ViewedDurationTimer(double d, Clock clock) {
        // Written as a negated range check, so NaN also fails and throws.
        if (!(d >= 0.0d && d <= 1.0d)) {
            throw new IllegalArgumentException();
        }
        this.threshold = d;
        this.clock = clock;
    }

    public final boolean pause() {
        // Returns false when already stopped, so a repeated pause adds nothing.
        if (this.startMs == -1) {
            return false;
        }
        this.accumulatedMs += this.clock.now() - this.startMs;
        this.startMs = -1;
        return true;
    }

    /**
     * With threshold 0.5: 0.6 at clock 1000 starts the timer (true). Then 0.7 at 1400 changes
     * nothing (false). Finally 0.3 at 1800 banks 800 ms and stops it (true).
     */
    public final boolean updateViewedFraction(double d) {
        if (d >= this.threshold && this.startMs == -1) {
            this.startMs = this.clock.now();
            return true;
        } else if (!(d < this.threshold && this.startMs != -1)) {
            return false;
        } else {
            this.accumulatedMs += this.clock.now() - this.startMs;
            this.startMs = -1;
            return true;
        }
    }

    /** The same as updateViewedFraction. */
    public final boolean update(double fraction) {
        return updateViewedFraction(fraction);
    }

    public final long getTotalMs() {
        if (isRunning()) {
            return this.accumulatedMs + (this.clock.now() - this.startMs);
        }
        return this.accumulatedMs;
    }

    public final boolean isRunning() {
        // A null clock also reads as stopped.
        return (this.startMs == -1 || this.clock == null) ? false : true;
    }
}
