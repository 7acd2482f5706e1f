package com.dalnera.common.analytics.perf;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The histograms of timings (in milliseconds) that the app records, by name. Each one is set up
 * when the registry is made; recording into a name that is not set up is a mistake of the caller.
 */
public final class HistogramRegistry {
    private static final String[] NAMES = {"main_feed_fragment_onscroll_timing"};
    private static HistogramRegistry sInstance;

    public final Map<String, Histogram> histograms;

    private HistogramRegistry() {
        Map<String, Histogram> map = new LinkedHashMap<>();
        for (String name : NAMES) {
            map.put(name, new Histogram());
        }
        this.histograms = Collections.unmodifiableMap(map);
    }

    public static synchronized HistogramRegistry getInstance() {
        if (sInstance == null) {
            sInstance = new HistogramRegistry();
        }
        return sInstance;
    }

    /**
     * Counts values in buckets whose upper bounds double from 1 ms (the last bucket takes the
     * rest), and keeps the count, sum, smallest and largest value.
     */
    public static final class Histogram {
        public final long[] buckets = new long[16];
        public long count;
        public double sum;
        public double min = Double.MAX_VALUE;
        public double max;

        public synchronized void record(double value) {
            int bucket = 0;
            double bound = 1.0;
            while (value > bound && bucket < this.buckets.length - 1) {
                bound *= 2;
                bucket++;
            }
            this.buckets[bucket]++;
            this.count++;
            this.sum += value;
            this.min = Math.min(this.min, value);
            this.max = Math.max(this.max, value);
        }
    }
}
