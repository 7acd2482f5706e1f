package com.dalnera.model.direct;

/**
 * What the server returns for a visual message sent to one thread: the new item's id, the thread
 * it went to, and when it was sent (milliseconds).
 */
public class VisualMessageInfo {
    public String itemId;
    public String threadId;
    public long timestamp;
}
