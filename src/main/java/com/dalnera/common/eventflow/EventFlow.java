package com.dalnera.common.eventflow;

import android.os.SystemClock;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A named flow of analytics events (a funnel), such as signup or the insights screens. start begins
 * a new pass through the flow; attach marks an event as part of the current pass, with the flow's
 * name, the pass's id and the time since it started. An event attached before any start begins a
 * pass. There is one flow per name.
 */
public final class EventFlow {
    private static final Map<String, EventFlow> flows = new HashMap<>();

    public final String name;
    /** The module that the flow's events are logged under: the flow's name. */
    public final String event;
    private String passId;
    private long passStart;

    private EventFlow(String name) {
        this.name = name;
        this.event = name;
    }

    public static EventFlow forName(String name) {
        synchronized (flows) {
            EventFlow flow = flows.get(name);
            if (flow == null) {
                flow = new EventFlow(name);
                flows.put(name, flow);
            }
            return flow;
        }
    }

    /** Begins a new pass through the flow; later events are attached to it. */
    public synchronized void start() {
        this.passId = UUID.randomUUID().toString();
        this.passStart = SystemClock.elapsedRealtime();
    }

    public synchronized AnalyticsEvent attach(AnalyticsEvent event) {
        if (this.passId == null) {
            start();
        }
        return event.putString("flow_name", this.name)
                .putString("flow_instance_id", this.passId)
                .putLong("flow_elapsed_ms", SystemClock.elapsedRealtime() - this.passStart);
    }
}
