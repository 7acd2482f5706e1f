/*
 * The analytics session ShoppingAnalyticsEvent uses for its waterfall, reporting a fixed module
 * name.
 */
package com.bririnix.shopping.analytics;

import com.dalnera.common.analytics.intf.AnalyticsSession;

final class ShoppingAnalyticsModule implements AnalyticsSession {
    ShoppingAnalyticsModule() {
    }

    @Override
    public final String getModuleName() {
        return "shopping_onboarding";
    }
}
