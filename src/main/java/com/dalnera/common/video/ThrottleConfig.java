package com.dalnera.common.video;

/**
 * The bandwidth limit chosen for video downloads in the debug settings, in kilobits a second; 0
 * means no limit.
 */
public final class ThrottleConfig {
    private static final ThrottleConfig instance = new ThrottleConfig();

    public volatile int bandwidthKbps;

    private ThrottleConfig() {
    }

    public static ThrottleConfig getInstance() {
        return instance;
    }
}
