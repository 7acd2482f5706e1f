package com.facebook.l;

/**
 * Stand-in for the maker's spring math helper (com.facebook.l.k), outside code that no registry
 * serves.
 */
public final class k {
    private k() {
    }

    /**
     * Maps a value linearly from one range to another, without clamping: with the ranges 0..1 and
     * 10..20, 0.5 gives 15 and 2 gives 30.
     */
    public static double a(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        double fraction = (value - fromLow) / (fromHigh - fromLow);
        return toLow + fraction * (toHigh - toLow);
    }
}
