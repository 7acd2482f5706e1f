package com.bririnix.discovery.item.style;

/**
 * What a tap on a channel tile does, handed on to the channel click handler as a 1-based int:
 * a standard tile reports the clicked channel with its grid position.
 */
public final class OverlayMode {
    public static final int STANDARD = 1;

    private OverlayMode() {
    }
}
