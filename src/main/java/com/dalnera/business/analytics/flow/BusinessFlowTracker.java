package com.dalnera.business.analytics.flow;

import java.util.UUID;

/**
 * The business conversion flow the user is in: each start (a switch to or from a business
 * account, an insights entry) opens a new flow, whose id every conversion event then carries.
 */
public final class BusinessFlowTracker {
    private static String flowId;

    private BusinessFlowTracker() {
    }

    /** Opens a new flow; the events from now on carry its id. */
    public static synchronized void start() {
        flowId = UUID.randomUUID().toString();
    }

    /** The id of the flow in progress, or null before the first start. */
    public static synchronized String getFlowId() {
        return flowId;
    }
}
