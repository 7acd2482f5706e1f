package com.dalnera.analytics.module;

import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The module of work that no screen starts, such as the feed fetched ahead at a cold start.
 */
public final class DefaultAnalyticsModule implements AnalyticsSession {
    public static final String MODULE_NAME = "default";

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
}
