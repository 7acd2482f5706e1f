/*
 * Wraps one collector so it can be handed to an executor; extra runs log nothing, since collect()
 * returns early once deviceInfo is set.
 */
package com.dalnera.analytics.deviceinfo;

/**
 * Runs {@link DeviceInfoCollector#collect()} on a background executor.
 */
public final class DeviceInfoCollectRunnable implements Runnable {
    private final DeviceInfoCollector collector;

    public DeviceInfoCollectRunnable(DeviceInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        this.collector.collect();
    }
}
