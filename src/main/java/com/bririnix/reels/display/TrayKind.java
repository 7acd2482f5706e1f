package com.bririnix.reels.display;

/**
 * Where a story tray is shown: the main feed's tray at the top, or a tray unit inside the feed.
 * A tray adapter keeps it as an int (ReelTrayAdapter.trayKind).
 */
public final class TrayKind {
    public static final int MAIN_FEED = 0;
    public static final int IN_FEED = 1;

    private TrayKind() {
    }
}
