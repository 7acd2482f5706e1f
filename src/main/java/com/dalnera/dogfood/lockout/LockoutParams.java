package com.dalnera.dogfood.lockout;

/**
 * The inputs of the lockout decision, all in ms: the time now, the build's install time, the
 * allowed build age, the snooze length and the time of the last snooze (0 when never snoozed).
 */
public final class LockoutParams {
    public long now;
    public long installTime;
    public long buildAgeThreshold;
    public long snoozeDuration;
    public long snoozeTime;
}
