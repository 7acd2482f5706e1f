package com.dalnera.api.network;

/**
 * How an upload session talks to the upload host: the connect and read timeouts and how many times
 * a failed chunk is sent again.
 */
public final class NetworkConfig {
    private static final NetworkConfig DEFAULT = new NetworkConfig(15000, 60000, 3);

    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final int maxRetries;

    public NetworkConfig(int connectTimeoutMs, int readTimeoutMs, int maxRetries) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.maxRetries = maxRetries;
    }

    /** The app's usual figures: 15 s to connect, 60 s to read, 3 retries. */
    public static NetworkConfig getDefault() {
        return DEFAULT;
    }
}
