/*
 * Sets the poll voters fragment's pager adapter, tab layout and pager fields to null.
 */
package com.bririnix.reels.fragment;

public final class ReelPollVotersTabbedFragmentLifecycleUtil
{
    public static void cleanupReferences(ReelPollVotersTabbedFragment instance)
    {
        instance.pagerAdapter = null;
        instance.tabLayout = null;
        instance.votersPager = null;
    }
}
