package com.dalnera.common.flowlog;

import com.dalnera.common.logging.LoggerProvider;
import com.facebook.r.a.i;
import com.facebook.r.a.q;

/**
 * Hands out the logger of the points a flow reaches, with or without data; each point goes to the
 * flow logger of LoggerProvider.
 */
public final class FlowLoggerProvider {
    private static final FlowLoggerProvider instance = new FlowLoggerProvider();

    public final FlowLogger logger = new FlowLogger();

    private FlowLoggerProvider() {
    }

    public static FlowLoggerProvider getInstance() {
        return instance;
    }

    /** Logs the points of flows. */
    public static final class FlowLogger {
        FlowLogger() {
        }

        public void logPoint(i flow, String point) {
            LoggerProvider.getInstance().logger.a(flow, point, null);
        }

        /** The point with the flow's alias and its data, as "alias data". */
        public void logPointWithData(i flow, String point, String alias, q data) {
            LoggerProvider.getInstance().logger.a(flow, point, alias + " " + data);
        }
    }
}
