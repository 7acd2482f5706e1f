package com.dalnera.common.adapter;

import com.dalnera.common.widget.ListHeaderAdapter;

/**
 * An adapter that keeps room at its top (under a bar); the room's height is set from outside. It
 * is the overscroll helper's {@link ListHeaderAdapter}: the header is that room.
 */
public interface TopSpacerAware extends ListHeaderAdapter {
    void setTopSpacerHeight(int height);

    @Override
    default void setHeaderOffset(int offset) {
        setTopSpacerHeight(offset);
    }
}
