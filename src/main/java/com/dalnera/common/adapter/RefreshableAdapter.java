package com.dalnera.common.adapter;

/**
 * An adapter that can rebuild and show its items again after they changed.
 */
public interface RefreshableAdapter {
    void refreshItems();
}
