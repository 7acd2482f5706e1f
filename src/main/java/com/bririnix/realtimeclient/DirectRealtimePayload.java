package com.bririnix.realtimeclient;

/**
 * The item part of a Direct realtime answer: which thread and item the server made for a sent
 * message, its client context and time, or the server's message when it refused.
 */
public final class DirectRealtimePayload {
    public String threadId;
    public String itemId;
    public String clientContext;
    public long timestamp;
    public String message;
}
