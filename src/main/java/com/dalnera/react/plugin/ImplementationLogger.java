/*
 * A single shared instance builds, on each logUsage call, an ig_surface_implementation event
 * carrying the framework's logging name and the surface string, then hands it to the forwarding
 * analytics logger.
 */
package com.dalnera.react.plugin;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs which framework renders a surface each time one is opened.
 */
public final class ImplementationLogger {
    public static final ImplementationLogger INSTANCE = new ImplementationLogger();

    private ImplementationLogger() {
    }

    public void logUsage(ReactFramework framework, String surface) {
        // The module name is fixed to react_native whatever framework is passed; only the
        // framework field tells frameworks apart.
        AnalyticsEvent event = AnalyticsEvent.obtainForModuleName("ig_surface_implementation", "react_native")
                .addString("framework", framework.loggingName)
                .addString("surface", surface);
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
