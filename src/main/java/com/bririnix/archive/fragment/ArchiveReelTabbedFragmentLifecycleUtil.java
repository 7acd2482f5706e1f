package com.bririnix.archive.fragment;

/**
 * Drops the view references of an ArchiveTabbedFragment when its view is destroyed.
 */
public final class ArchiveReelTabbedFragmentLifecycleUtil {
    private ArchiveReelTabbedFragmentLifecycleUtil() {
    }

    /** After this, anything that reads viewPager, tabBar or tabController must handle null. */
    public static void cleanupReferences(ArchiveTabbedFragment instance) {
        instance.viewPager = null;
        instance.tabBar = null;
        instance.tabController = null;
    }
}
