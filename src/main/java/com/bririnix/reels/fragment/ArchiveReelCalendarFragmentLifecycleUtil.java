/*
 * Sets the calendar fragment's adapter and loading view fields to null, so later readers must
 * handle null.
 */
package com.bririnix.reels.fragment;

public final class ArchiveReelCalendarFragmentLifecycleUtil
{
    public static void cleanupReferences(ArchiveReelCalendarFragment instance)
    {
        instance.adapter = null;
        instance.loadingView = null;
    }
}
