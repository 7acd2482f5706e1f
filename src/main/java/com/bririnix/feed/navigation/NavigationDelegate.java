package com.bririnix.feed.navigation;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.explore.ExploreDeps;
import com.bririnix.feed.model.SponsoredItem;
import com.bririnix.mainactivity.navbadge.MainNavDelegate;
import com.bririnix.navigation.MainTab;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * The main feed's way to explore: the "visit explore" card's button logs the tap and switches the
 * main activity to the explore tab (named by exploreTab, a MainTab name). The context, tracker and
 * fragment manager of the screen are not needed for that.
 */
public final class NavigationDelegate implements ExploreDeps {
    private final AnalyticsSession analyticsSession;
    private final MainNavDelegate tabHost;
    private final String exploreTab;

    public NavigationDelegate(Context context, AnalyticsSession analyticsSession, AnalyticsTracker tracker,
                              FragmentManager fragmentManager, MainNavDelegate tabHost, String exploreTab) {
        this.analyticsSession = analyticsSession;
        this.tabHost = tabHost;
        this.exploreTab = exploreTab;
    }

    @Override
    public void openExplore(SponsoredItem card) {
        AnalyticsEvent.obtain("visit_explore_tapped", this.analyticsSession)
                .addString("unit_id", card.id)
                .addString("tracking_token", card.trackingToken)
                .log();
        this.tabHost.selectTab(MainTab.valueOf(this.exploreTab));
    }
}
