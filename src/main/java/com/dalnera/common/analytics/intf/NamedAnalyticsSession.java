package com.dalnera.common.analytics.intf;

/**
 * An analytics session known only by its module name.
 */
public final class NamedAnalyticsSession implements AnalyticsSession {
    private final String moduleName;

    public NamedAnalyticsSession(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }
}
