package com.dalnera.common.platform.core;

import com.dalnera.common.network.api.NetworkSettings;

/**
 * Readies the network platform once networking is set up, off the main thread: the settings every
 * request needs are worked out here, so the first request does not pay for them.
 */
public final class PlatformStartup {
    private PlatformStartup() {
    }

    public static void start() {
        NetworkSettings.getBaseUrl();
        NetworkSettings.getGraphBaseUrl();
        NetworkSettings.getAcceptLanguage();
    }
}
