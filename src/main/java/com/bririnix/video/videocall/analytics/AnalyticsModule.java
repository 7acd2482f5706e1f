/*
 * Wraps a module name as an AnalyticsSession, and getModuleName returns the name given at
 * construction unchanged.
 */
package com.bririnix.video.videocall.analytics;

import com.dalnera.common.analytics.intf.AnalyticsSession;

final class AnalyticsModule implements AnalyticsSession {
        final String moduleName;

        AnalyticsModule(String m) {
            this.moduleName = m;
        }

        @Override
        public final String getModuleName() {
            return this.moduleName;
        }
    }
