package com.bririnix.video.live.stats;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counters of one live broadcast (viewers, join requests, invite taps, audio state) and a log of
 * what happened during it, kept for the broadcast's debug and end-of-stream reports.
 */
public class StreamStats {
    private static final String TAG = "StreamStats";

    public final AtomicInteger peakTotal = new AtomicInteger();
    public final AtomicInteger currentCount = new AtomicInteger();
    public final AtomicInteger totalViewers = new AtomicInteger();
    public final AtomicInteger joinRequests = new AtomicInteger();
    public final AtomicInteger joinRequestsTotal = new AtomicInteger();
    public final AtomicInteger inviteTaps = new AtomicInteger();
    public final AtomicInteger inviteTapsTotal = new AtomicInteger();
    public volatile boolean audioOnly;
    public volatile boolean muted;
    /** The log lines, each prefixed with the milliseconds since the stats were made. */
    public final List<String> entries = new ArrayList<>();
    private final long createdAt = SystemClock.elapsedRealtime();

    /** Adds an event and its detail to the log. */
    public synchronized void log(String event, String detail) {
        String line = (SystemClock.elapsedRealtime() - createdAt) + "ms " + event
            + (detail == null || detail.isEmpty() ? "" : " " + detail);
        entries.add(line);
        Log.d(TAG, line);
    }
}
