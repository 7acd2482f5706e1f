package com.dalnera.dogfood.lockout;

/**
 * One lockout decision's times, fixed when it is made (see LockoutParams for their meaning).
 */
public final class LockoutWindow {
    public final long now;
    public final long installTime;
    public final long buildAgeThreshold;
    public final long snoozeDuration;
    public final long snoozeTime;

    public LockoutWindow(long now, long installTime, long buildAgeThreshold, long snoozeDuration, long snoozeTime) {
        this.now = now;
        this.installTime = installTime;
        this.buildAgeThreshold = buildAgeThreshold;
        this.snoozeDuration = snoozeDuration;
        this.snoozeTime = snoozeTime;
    }
}
