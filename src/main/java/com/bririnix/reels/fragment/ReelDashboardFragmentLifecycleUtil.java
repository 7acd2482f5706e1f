/*
 * Sets seven of the dashboard fragment's adapter and view fields to null, so any code reading them
 * afterwards must handle null.
 */
package com.bririnix.reels.fragment;

public final class ReelDashboardFragmentLifecycleUtil
{
    public static void cleanupReferences(ReelDashboardFragment instance)
    {
        instance.dashboardAdapter = null;
        instance.loadingSpinner = null;
        instance.emptyView = null;
        instance.scrollView = null;
        instance.headerView = null;
        instance.footerView = null;
        instance.swipeRefresh = null;
    }
}
