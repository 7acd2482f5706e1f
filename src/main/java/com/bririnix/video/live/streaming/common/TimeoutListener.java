/*
 * Notified by PeriodicCheckTask when a broadcast ends before the scheduler's interval has elapsed.
 */
package com.bririnix.video.live.streaming.common;

public interface TimeoutListener {
    void onThreshold();
}
