/*
 * onTraceStart records each trace's start time in startTimes under its id, and onTraceStop removes
 * it and logs a loom_trace_completed event; both are synchronized because they share that map.
 */
package com.bririnix.loom;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.service.session.UserSession;
import com.facebook.profilo.core.TraceListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports each Loom trace that ends: its id, how long it ran, and the device and user it ran for.
 */
public final class LoomTraceListener implements TraceListener {
    private final UserSession session;
    private final String deviceId;
    private final Map<Long, Long> startTimes = new HashMap<Long, Long>();

    public LoomTraceListener(UserSession session, String deviceId) {
        this.session = session;
        this.deviceId = deviceId;
    }

    @Override
    public synchronized void onTraceStart(long traceId) {
        startTimes.put(traceId, System.currentTimeMillis());
    }

    @Override
    public synchronized void onTraceStop(long traceId) {
        // A stop with no recorded start, or a second stop of the same id after remove, still logs
        // the event, only without duration_ms.
        Long start = startTimes.remove(traceId);
        AnalyticsEvent event = AnalyticsEvent.obtain("loom_trace_completed", null)
                .addString("trace_id", Long.toString(traceId))
                .addString("device_id", deviceId);
        if (start != null) {
            event.addLong("duration_ms", System.currentTimeMillis() - start);
        }
        event.setUserId(session.userId);
        event.log();
    }
}
