/*
 * Marks the fragment dirty whenever the observed data changes or is invalidated; when the fragment
 * is dismissed, IncomingHandler reads that flag to turn off the controller's restoreOnReturn.
 */
package com.bririnix.watchandmore.fragment;

import android.database.DataSetObserver;

final class DataChangeObserver extends DataSetObserver
{
    final WatchAndMoreFragment fragment;

    DataChangeObserver(WatchAndMoreFragment watchandmorefragment)
    {
        super();
        fragment = watchandmorefragment;
    }

    public final void onChanged()
    {
        super.onChanged();
        fragment.dirty = true;
    }

    public final void onInvalidated()
    {
        super.onInvalidated();
        fragment.dirty = true;
    }
}
