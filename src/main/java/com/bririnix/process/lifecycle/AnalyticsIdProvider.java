/*
 * Answers with the analyticsId that the AnalyticsConfig instance holds, read afresh on each call.
 */
package com.bririnix.process.lifecycle;

import com.facebook.analytics2.logger.cc;
import com.dalnera.common.analytics.AnalyticsConfig;

final class AnalyticsIdProvider implements cc {
    @Override
    public final int a() {
        return AnalyticsConfig.getInstance().analyticsId;
    }
}
