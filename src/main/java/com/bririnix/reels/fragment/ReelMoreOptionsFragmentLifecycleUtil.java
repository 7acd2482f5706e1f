/*
 * Sets the more-options fragment's adapter, list and title fields to null.
 */
package com.bririnix.reels.fragment;

public final class ReelMoreOptionsFragmentLifecycleUtil
{
    public static void cleanupReferences(ReelMoreOptionsFragment instance)
    {
        instance.optionsAdapter = null;
        instance.optionsList = null;
        instance.titleView = null;
    }
}
