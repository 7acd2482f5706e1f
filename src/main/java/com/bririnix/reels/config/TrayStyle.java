package com.bririnix.reels.config;

import com.bririnix.reels.display.TrayKind;

/**
 * The {@link TrayKind} of a tray drawn in the in-feed unit's style.
 */
public final class TrayStyle {
    public static final int IN_FEED = TrayKind.IN_FEED;

    private TrayStyle() {
    }
}
