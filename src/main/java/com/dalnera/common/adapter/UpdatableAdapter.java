package com.dalnera.common.adapter;

/**
 * A grid adapter that switches to the contextual feed and tells which grid row holds an item.
 */
public interface UpdatableAdapter {
    void switchToContextual();

    Object resolveGridItem(Object item);
}
