package com.dalnera.common.adapter;

/**
 * A grid adapter that follows which of its items is opened: it switches to the contextual feed
 * and tells which grid row holds an item.
 */
public interface ChangeTrackingAdapter {
    void switchToContextual();

    Object resolveGridItem(Object item);
}
