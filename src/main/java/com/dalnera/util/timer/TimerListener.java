package com.dalnera.util.timer;

/**
 * Told on each tick of a {@link RepeatingTimer}.
 */
public interface TimerListener {
    /** elapsedMs is the time since the timer was started. */
    void onTick(long elapsedMs);
}
