package com.dalnera.common.pushreg;

import com.dalnera.common.notification.BaseNotificationHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The notification channels of the app by kind, and the executor their disk and notification work
 * runs on, one job at a time.
 */
public final class PushChannelRegistry {
    private static PushChannelRegistry instance;

    public final Executor executor = Executors.newSingleThreadExecutor();
    private final Map<String, PushChannel> channels = new ConcurrentHashMap<>();

    public static synchronized PushChannelRegistry getInstance() {
        if (instance == null) {
            instance = new PushChannelRegistry();
        }
        return instance;
    }

    /**
     * Adds the channel of the handler's kind under type, replacing one registered before.
     * useExecutor tells whether its work may wait for the registry's executor.
     */
    public final void register(String type, BaseNotificationHandler handler, boolean useExecutor) {
        this.channels.put(type, new PushChannel(type, handler, useExecutor));
    }

    /** The channel registered under type, or null. */
    public final PushChannel getChannel(String type) {
        return this.channels.get(type);
    }
}
