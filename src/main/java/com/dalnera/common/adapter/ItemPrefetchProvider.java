package com.dalnera.common.adapter;

/**
 * An adapter that tells which item to prefetch for a position (null when none), and that shows
 * its list's loading state (a loading row) as it is told.
 */
public interface ItemPrefetchProvider {
    Object getPrefetchItem(int position);

    void setLoadingState(int state);
}
