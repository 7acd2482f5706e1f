package com.dalnera.analytics.bandwidth;

import android.content.Context;

import com.dalnera.common.network.api.BandwidthEstimate;

/**
 * The app's view of its download speed, from the responses the HTTP client has timed so far
 * ({@link BandwidthEstimate}); the network service reads it to hold back prefetches on a slow link.
 */
public final class BandwidthMeter {
    private static BandwidthMeter instance;

    private BandwidthMeter() {
    }

    public static synchronized BandwidthMeter getInstance(Context context) {
        if (instance == null) {
            instance = new BandwidthMeter();
        }
        return instance;
    }

    /** The estimate in kilobits per second, or -1 before any response was timed. */
    public long getBandwidthKbps() {
        return BandwidthEstimate.getInstance().estimate;
    }
}
