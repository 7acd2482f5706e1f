package com.bririnix.reels.constants;

import com.bririnix.reels.display.TrayKind;

/**
 * The {@link TrayKind} of a story tray shown as a unit inside the feed.
 */
public final class TrayTypes {
    public static final int FEED_UNIT = TrayKind.IN_FEED;

    private TrayTypes() {
    }
}
