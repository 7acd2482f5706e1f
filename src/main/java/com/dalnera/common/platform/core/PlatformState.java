package com.dalnera.common.platform.core;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.NetworkSettings;

/**
 * What the network platform keeps between requests: the cached API answers and the worked-out
 * settings. reset() drops both at logout, so nothing of the last user is served again.
 */
public final class PlatformState {
    private PlatformState() {
    }

    public static void reset() {
        ApiRequest.clearCache();
        NetworkSettings.reset();
    }
}
