package com.dalnera.common.analytics;

import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * A screen that tells analytics its module name.
 */
public interface ModuleInfo extends AnalyticsSession {
}
