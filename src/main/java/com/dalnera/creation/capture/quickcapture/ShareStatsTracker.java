package com.dalnera.creation.capture.quickcapture;

import android.os.SystemClock;

/**
 * Counts the shares made from one capture preview, and when the last one was made.
 */
public class ShareStatsTracker {
    public int shareCount;
    public long lastShareTimeMs;

    public final void recordShare() {
        this.shareCount++;
        this.lastShareTimeMs = SystemClock.elapsedRealtime();
    }
}
