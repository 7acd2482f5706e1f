package com.bririnix.reels.constants;

import com.bririnix.reels.display.TrayKind;

/**
 * The {@link TrayKind} of the main story tray, the one whose stories the vertical list shows.
 */
public final class TrayType {
    public static final int MAIN = TrayKind.MAIN_FEED;

    private TrayType() {
    }
}
