/*
 * Sums the time spent buffering, measured with elapsedRealtime so that wall-clock changes do not
 * affect it. setBuffering opens and closes intervals, and drain reports the total since the
 * previous drain. Both methods are synchronized, so a drain and a state change never interleave.
 */
package com.bririnix.video.player.core;

import android.os.SystemClock;

final class BufferTracker
{

    private volatile long accumulatedMs;
    /**
     * -1 while not buffering; otherwise the time at which the current interval, or its unreported
     * part, started.
     */
    private volatile long startedAt;

    BufferTracker()
    {
        startedAt = -1L;
    }

    // returns the time accumulated since the last call and clears it
    public final synchronized int drain()
    {
        if (startedAt > 0L)
        {
            long l = SystemClock.elapsedRealtime();
            accumulatedMs = accumulatedMs + (l - startedAt);
            // Moving the start to now keeps an open interval from being counted twice; e.g. with
            // buffering from 1000, a drain at 1500 returns 500, and a stop at 1800 adds only 300
            // for the next drain.
            startedAt = l;
        }
        // Narrowed to int, so the total must stay below Integer.MAX_VALUE ms, about 24.8 days.
        int i = (int)accumulatedMs;
        accumulatedMs = 0L;
        return i;
    }

    public final synchronized void setBuffering(boolean buffering)
    {
        if (buffering)
        {
            // A repeated true keeps the original start time.
            if (startedAt < 0L)
            {
                startedAt = SystemClock.elapsedRealtime();
            }
        } else
        {
            if (startedAt > 0L)
            {
                accumulatedMs = accumulatedMs + (SystemClock.elapsedRealtime() - startedAt);
            }
            startedAt = -1L;
        }
    }
}
