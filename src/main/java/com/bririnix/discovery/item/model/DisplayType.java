package com.bririnix.discovery.item.model;

/**
 * How a channel tile shows its media, handed on to the channel click handler as a 1-based int: a
 * video tile plays in place, so a tap on it is only reported as handled.
 */
public final class DisplayType {
    public static final int VIDEO = 2;

    private DisplayType() {
    }
}
