package com.bririnix.realtimeclient;

/**
 * Learns what became of a command sent through the realtime client: the server's ack (with the
 * thread, the item and the server time), its refusal, or no answer in time.
 */
public abstract class RealtimeClientManager$MessageDeliveryCallback {

    /**
     * @param threadId the thread the server put the item in
     * @param itemId the server's id of the item
     * @param timestamp the server time of the item
     * @param retryAfter a server hint (ms), or null
     */
    public abstract void onSuccess(String threadId, String itemId, long timestamp, Long retryAfter);

    /**
     * @param notConnected true when the command could not be sent at all, or the server refused it (4xx)
     * @param statusCode the server's status code, or null
     * @param message the server's or the client's reason
     */
    public abstract void onFailure(boolean notConnected, Integer statusCode, String message);

    public abstract void onTimeout();
}
