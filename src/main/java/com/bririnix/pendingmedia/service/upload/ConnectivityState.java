package com.bririnix.pendingmedia.service.upload;

/**
 * Where an uploader's connectivity probe stands: not tried, running or failed, or through.
 */
final class ConnectivityState {
    static final int UNKNOWN = 0;
    static final int CHECKING = 1;
    static final int CONNECTED = 2;

    private ConnectivityState() {
    }
}
