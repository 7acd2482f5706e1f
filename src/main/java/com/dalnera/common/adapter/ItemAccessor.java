package com.dalnera.common.adapter;

/**
 * An adapter that gives its row model at a position.
 */
public interface ItemAccessor {
    Object getItemAt(int position);
}
