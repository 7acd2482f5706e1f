package com.dalnera.common.broadcast;

/**
 * A registration for broadcasts that can be ended.
 */
public interface BroadcastSubscription {
    void unsubscribe();
}
