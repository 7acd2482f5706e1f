/*
 * Bundles the context, analytics objects, fragment manager, tab controller and entry point that
 * carousel listeners read. All fields are final and set once in the constructor.
 */
package com.bririnix.feed.carousel2;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dalnera.base.activity.tabactivity.TabBarController;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.util.tracking.AnalyticsTracker;

public final class CarouselDependencies {
    public final Context context;
    /**
     * Despite the name, this is the AnalyticsTracker that supplies the session id for events.
     */
    public final AnalyticsTracker session;
    public final AnalyticsSession analyticsService;
    public final FragmentManager fragmentManager;
    public final TabBarController tabActivity;
    public final String entryPoint;

    /**
     * The session argument comes before the tracker, which is the reverse of the field order, so
     * callers must pass them in this order.
     */
    public CarouselDependencies(Context context, AnalyticsSession analyticsSession, AnalyticsTracker analyticsTracker, FragmentManager fragmentManager, TabBarController tabBarController, String entryPoint) {
        this.context = context;
        this.analyticsService = analyticsSession;
        this.session = analyticsTracker;
        this.fragmentManager = fragmentManager;
        this.tabActivity = tabBarController;
        this.entryPoint = entryPoint;
    }
}
