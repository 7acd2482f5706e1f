package com.dalnera.common.broadcast;

/**
 * Receivers for a set of broadcasts that are registered and unregistered together.
 */
public abstract class BroadcastReceiverManager {
    public abstract void register();

    public abstract void unregister();
}
