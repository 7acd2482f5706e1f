package com.bririnix.analytics2;

/**
 * Gives the Analytics2 logger the device id that batches are filed under.
 */
public final class Analytics2DeviceIdProvider {
    private final String deviceId;

    public Analytics2DeviceIdProvider(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }
}
