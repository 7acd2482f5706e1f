package com.dalnera.common.analytics.intf;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's analytics logger, one per process. Each event goes to the logger installed in
 * AnalyticsLoggerHolder; events logged before one is installed wait and go to it when it is set.
 */
public final class ForwardingAnalyticsLogger extends AnalyticsLogger {
    private static final ForwardingAnalyticsLogger INSTANCE = new ForwardingAnalyticsLogger();
    private final List<Object[]> pending = new ArrayList<>();

    private ForwardingAnalyticsLogger() {
    }

    public static ForwardingAnalyticsLogger getInstance() {
        return INSTANCE;
    }

    public static ForwardingAnalyticsLogger get() {
        return INSTANCE;
    }

    @Override
    protected void write(AnalyticsEvent event, boolean immediately) {
        AnalyticsLogger target;
        synchronized (this.pending) {
            target = AnalyticsLoggerHolder.getLogger();
            if (target == null) {
                if (this.pending.size() < EVENT_STORE_SIZE) {
                    this.pending.add(new Object[] {event, immediately});
                }
                return;
            }
        }
        target.deliver(event, immediately);
    }

    /** Hands the events that waited for a logger to the one just installed. */
    void drainTo(AnalyticsLogger target) {
        List<Object[]> waiting;
        synchronized (this.pending) {
            waiting = new ArrayList<>(this.pending);
            this.pending.clear();
        }
        for (Object[] entry : waiting) {
            target.deliver((AnalyticsEvent) entry[0], (Boolean) entry[1]);
        }
    }

    @Override
    public void flush() {
        AnalyticsLogger target = AnalyticsLoggerHolder.getLogger();
        if (target != null) {
            target.flush();
        }
    }
}
