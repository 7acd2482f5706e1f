package com.dalnera.util.sensor;

/**
 * A reading of the device's motion sensors at a time, ordered by that time so that the reading
 * nearest a video frame can be looked up.
 */
public final class SensorSample implements Comparable<SensorSample> {
    public long timestamp;
    public final float[] values;

    public SensorSample(long timestamp, float[] values) {
        this.timestamp = timestamp;
        this.values = values;
    }

    @Override
    public int compareTo(SensorSample other) {
        return Long.compare(this.timestamp, other.timestamp);
    }
}
