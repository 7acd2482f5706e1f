/*
 * Sets the share fragment's adapter and panel fields to null, leaving both unset for later
 * readers.
 */
package com.bririnix.reels.fragment;

public final class ArchiveReelShareFragmentLifecycleUtil
{
    public static void cleanupReferences(ArchiveReelShareFragment instance)
    {
        instance.shareAdapter = null;
        instance.sharePanel = null;
    }
}
