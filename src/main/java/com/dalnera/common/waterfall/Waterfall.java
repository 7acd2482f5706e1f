package com.dalnera.common.waterfall;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A run of analytics events that belong to one flow (the shopping sign-up, say): each flow is kept
 * under its name, with the module its events report, and every event attached to it carries the
 * id of its current run as "waterfall_id". start begins a new run with a new id.
 */
public final class Waterfall {
    private static final Map<String, Waterfall> waterfalls = new HashMap<>();

    public final String name;
    public final AnalyticsSession module;
    private String id;

    private Waterfall(String name, AnalyticsSession module) {
        this.name = name;
        this.module = module;
    }

    /** The flow kept under name; the first call makes it, with module. */
    public static synchronized Waterfall get(String name, AnalyticsSession module) {
        Waterfall waterfall = waterfalls.get(name);
        if (waterfall == null) {
            waterfall = new Waterfall(name, module);
            waterfalls.put(name, waterfall);
        }
        return waterfall;
    }

    /** Begins a new run of the flow. */
    public synchronized Waterfall start() {
        this.id = UUID.randomUUID().toString();
        return this;
    }

    /** The id of the current run; a flow not yet started starts here. */
    public synchronized String getId() {
        if (this.id == null) {
            start();
        }
        return this.id;
    }

    /** Marks the event as part of the current run. */
    public AnalyticsEvent attach(AnalyticsEvent event) {
        return event.addString("waterfall_id", getId());
    }
}
