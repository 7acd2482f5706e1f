package com.bririnix.flow;

import java.util.UUID;

/**
 * The id of the current promotion (ads manager, boost post) flow: start renews it, and the
 * flow's events carry it so that one attempt's events can be told apart from the next.
 */
public final class FlowSession {
    private static String id = UUID.randomUUID().toString();

    public static synchronized void start() {
        id = UUID.randomUUID().toString();
    }

    public static synchronized String getId() {
        return id;
    }
}
