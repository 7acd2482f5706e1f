package com.dalnera.model.live;

/**
 * News about a live broadcast that its listeners are told of.
 */
public class LiveStatus {
    public final String broadcastId;

    public LiveStatus(String broadcastId) {
        this.broadcastId = broadcastId;
    }
}
