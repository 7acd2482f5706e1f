/*
 * Tracks how long a media item stayed visible past 10, 25, 50 and 75 percent. Each threshold has a
 * live ViewedDurationTimer on the shared clock and a flushed duration. flush folds each timer's
 * total into its duration; the serializer writes the larger of the two, and the parser fills only
 * the durations.
 */
package com.bririnix.feed.seenstate;

public final class SeenStateTimeInfo {
    /**
     * Thresholds are given as fractions, because ViewedDurationTimer rejects values outside 0 to
     * 1.
     */
    public final ViewedDurationTimer timer10 = new ViewedDurationTimer(0.1d, SeenStateClockHolder.getClock());
    public final ViewedDurationTimer timer25 = new ViewedDurationTimer(0.25d, SeenStateClockHolder.getClock());
    public final ViewedDurationTimer timer50 = new ViewedDurationTimer(0.5d, SeenStateClockHolder.getClock());
    public final ViewedDurationTimer timer75 = new ViewedDurationTimer(0.75d, SeenStateClockHolder.getClock());
    /**
     * Flushed durations in ms; these are what toString prints and what parsing restores.
     */
    long photo10Duration;
    long photo25Duration;
    long photo50Duration;
    long photo75Duration;

    /**
     * For each threshold, keeps the larger of the timer total and the stored duration, then zeroes
     * the timer's accumulated time. Example: a timer50 total of 400 with 250 stored gives 400. A
     * later flush of 300 keeps 400, because the durations take the maximum, not the sum.
     */
    public final void flush() {
        long totalMs = this.timer10.getTotalMs();
        ViewedDurationTimer viewedDurationTimer = this.timer10;
        viewedDurationTimer.accumulatedMs = 0;
        this.photo10Duration = Math.max(totalMs, this.photo10Duration);
        long totalMs2 = this.timer25.getTotalMs();
        ViewedDurationTimer viewedDurationTimer2 = this.timer25;
        viewedDurationTimer2.accumulatedMs = 0;
        this.photo25Duration = Math.max(totalMs2, this.photo25Duration);
        long totalMs3 = this.timer50.getTotalMs();
        ViewedDurationTimer viewedDurationTimer3 = this.timer50;
        viewedDurationTimer3.accumulatedMs = 0;
        this.photo50Duration = Math.max(totalMs3, this.photo50Duration);
        long totalMs4 = this.timer75.getTotalMs();
        ViewedDurationTimer viewedDurationTimer4 = this.timer75;
        viewedDurationTimer4.accumulatedMs = 0;
        this.photo75Duration = Math.max(totalMs4, this.photo75Duration);
    }

    /** Whether any time was recorded: a duration flushed, time accumulated or a timer running. */
    public final boolean isSet() {
        return this.photo10Duration > 0 || this.photo25Duration > 0 || this.photo50Duration > 0 || this.photo75Duration > 0
                || this.timer10.accumulatedMs > 0 || this.timer25.accumulatedMs > 0 || this.timer50.accumulatedMs > 0
                || this.timer75.accumulatedMs > 0 || isAnyRunning();
    }

    /**
     * True while any threshold is currently exceeded; isSet also counts this.
     */
    public final boolean isAnyRunning() {
        return this.timer10.isRunning() || this.timer25.isRunning() || this.timer50.isRunning() || this.timer75.isRunning();
    }

    @Override
    public final String toString() {
        // Prints only the flushed durations, not the live timer totals.
        StringBuilder sb = new StringBuilder("SeenStateTimeInfo{mPhoto10ViewedDuration=");
        sb.append(this.photo10Duration);
        sb.append(", mPhoto25ViewedDuration=");
        sb.append(this.photo25Duration);
        sb.append(", mPhoto50ViewedDuration=");
        sb.append(this.photo50Duration);
        sb.append(", mPhoto75ViewedDuration=");
        sb.append(this.photo75Duration);
        sb.append('}');
        return sb.toString();
    }
}
