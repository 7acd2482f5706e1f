package com.dalnera.common.analytics.intf;

/**
 * An analytics module (session) known only by its name.
 */
public final class NamedModule implements AnalyticsSession {
    private final String moduleName;

    public NamedModule(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }
}
