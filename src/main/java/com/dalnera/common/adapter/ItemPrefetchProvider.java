package com.dalnera.common.adapter;

/**
 * An adapter that tells which item to prefetch for a position (null when none).
 */
public interface ItemPrefetchProvider {
    Object getPrefetchItem(int position);
}
