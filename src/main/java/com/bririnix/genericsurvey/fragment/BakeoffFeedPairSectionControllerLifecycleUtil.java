/*
 * Nulls the controller's tab bar, pager and adapter so they can be collected; the controller
 * cannot page or rebuild cards afterwards.
 */
package com.bririnix.genericsurvey.fragment;

public final class BakeoffFeedPairSectionControllerLifecycleUtil {
    public static void cleanupReferences(BakeoffFeedPairSectionController controller) {
        controller.tabBar = null;
        controller.viewPager = null;
        controller.pagerAdapter = null;
    }
}
