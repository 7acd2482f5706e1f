package com.bririnix.reels.config;

import com.bririnix.reels.display.TrayKind;

/**
 * The {@link TrayKind}s as the tray's style settings name them: the tray at the top of the feed
 * and the tray unit inside it.
 */
public final class ReelTrayKind {
    public static final int TOP_TRAY = TrayKind.MAIN_FEED;
    public static final int IN_FEED_UNIT = TrayKind.IN_FEED;

    private ReelTrayKind() {
    }
}
