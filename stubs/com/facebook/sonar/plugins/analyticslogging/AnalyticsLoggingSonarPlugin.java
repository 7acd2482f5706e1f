package com.facebook.sonar.plugins.analyticslogging;

import com.facebook.sonar.core.SonarPlugin;

/**
 * Stand-in for the maker's analytics debugger plugin (com.facebook.sonar.plugins.analyticslogging),
 * outside code that no registry serves. The desktop debugger that it serves is not here.
 */
public final class AnalyticsLoggingSonarPlugin implements SonarPlugin {
    public final OfflineStrategy offlineStrategy;

    public AnalyticsLoggingSonarPlugin(OfflineStrategy offlineStrategy) {
        this.offlineStrategy = offlineStrategy;
    }

    @Override
    public String getId() {
        return "AnalyticsLogging";
    }
}
