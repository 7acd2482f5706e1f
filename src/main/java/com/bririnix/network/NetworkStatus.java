package com.bririnix.network;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.util.network.NetworkUtil;

/** Whether the device is online, as screens ask before they blame a failure on the server. */
public final class NetworkStatus {
    private static final NetworkStatus INSTANCE = new NetworkStatus();

    private NetworkStatus() {
    }

    public static NetworkStatus getInstance() {
        return INSTANCE;
    }

    public boolean isOffline() {
        return !NetworkUtil.isConnected(AppContextHolder.context);
    }
}
