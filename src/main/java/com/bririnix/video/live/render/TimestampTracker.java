/*
 * Turns a stream of input timestamps into a continuous output by adding each step between inputs.
 * A step larger than the allowed gap is replaced by the elapsed clock time, scaled by 1,000,000.
 */
package com.bririnix.video.live.render;

import com.dalnera.common.time.Clock;
import com.dalnera.common.time.RealClock;
import com.dalnera.experiments.AccessExperiments;

public final class TimestampTracker {

    private final Clock clock;

    private long normalizedTimestamp;

    private long lastTimestamp;

    private long lastClockTime;

    private final long maxGap = 1000000000L;

    private final long minGap = 0L;

    // When set, timestamps are extrapolated from the clock instead of the input.
    public boolean paused;

    public TimestampTracker() {
        this(0L, (byte) 0);
    }

    public TimestampTracker(long startTimestamp) {
        this(startTimestamp, (byte) 0);
    }

    private TimestampTracker(long startTimestamp, byte ignored) {
        // Unless the time-adjustment or face-filter gap-fill experiments are on, a ZeroClock is
        // used, and then jumps and paused intervals add nothing.
        this(AccessExperiments.liveTimeAdjustmentEnabled.get().booleanValue() || (AccessExperiments.liveFaceFilterEnabled.get().booleanValue() && AccessExperiments.liveFfFillGapEnabled.get().booleanValue()) ? new RealClock() : new ZeroClock(), startTimestamp, 1000000000L, 0L);
    }

    private TimestampTracker(Clock clock, long startTimestamp, long maxGap, long minGap) {
        this.clock = clock;
        this.normalizedTimestamp = startTimestamp;
        this.lastTimestamp = this.normalizedTimestamp;
        this.lastClockTime = this.clock.now();
    }

    /** The same as {@link #normalize}, under the name the live renderer calls. */
    public final long adjust(long timestamp) {
        return normalize(timestamp);
    }

    public final long normalize(long timestamp) {
        long now = this.clock.now();
        if (this.paused) {
            // While paused, the output is extrapolated from the clock and no state changes, so the
            // next unpaused input's step is measured from the last input before the pause.
            timestamp = (now - this.lastClockTime) * 1000000L + this.normalizedTimestamp;
        } else {
            long abs = Math.abs(timestamp - this.lastTimestamp);
            // Example with a ZeroClock: the last input was 5e9 at output 5e9, and the new input is
            // 9e9. The 4e9 step exceeds 1e9, so lastTimestamp becomes 9e9 and the output stays
            // 5e9.
            if (this.lastTimestamp != 0L && (abs > this.maxGap || abs < this.minGap)) {
                this.lastTimestamp = timestamp - this.minGap + (this.lastClockTime - now) * 1000000L;
            }
            this.normalizedTimestamp += timestamp - this.lastTimestamp;
            this.lastTimestamp = timestamp;
            this.lastClockTime = now;
            timestamp = this.normalizedTimestamp;
        }
        return timestamp;
    }
}
