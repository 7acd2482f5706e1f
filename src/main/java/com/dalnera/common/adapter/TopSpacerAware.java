package com.dalnera.common.adapter;

/**
 * An adapter that keeps room at its top (under a bar); the room's height is set from outside.
 */
public interface TopSpacerAware {
    void setTopSpacerHeight(int height);
}
