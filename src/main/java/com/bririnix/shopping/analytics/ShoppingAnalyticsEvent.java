/*
 * Names the shopping onboarding analytics events and builds them on the shopping waterfall, which
 * all three methods look up by the same key with the one shared module. Each constant keeps its
 * wire event name.
 */
package com.bririnix.shopping.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.waterfall.Waterfall;

public enum ShoppingAnalyticsEvent {
    SHOPPING_SIGNUP_ACTION("instagram_shopping_signup_action"),
    SHOPPING_ONBOARDING_CLICK_ENTER("instagram_shopping_onboarding_click_enter");
    
    private static final AnalyticsSession analyticsModule = new ShoppingAnalyticsModule();
    final String eventName;

    private ShoppingAnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Callers start the waterfall here before reading its id or building events on it, as the
     * signup launcher does.
     */
    public static void enableModule() {
        Waterfall.get("shopping", analyticsModule).start();
    }

    public final AnalyticsEvent buildEvent() {
        Waterfall waterfall = Waterfall.get("shopping", analyticsModule);
        return waterfall.attach(AnalyticsEvent.obtain(this.eventName, waterfall.module));
    }

    public static String getWaterfallId() {
        return Waterfall.get("shopping", analyticsModule).getId();
    }
}
