package com.bririnix.reels.model;

/**
 * Where a story item's viewers page from, by ItemType ordinal: 2 for a post (its media's viewer
 * cursor), 4 for a broadcast or its replay (the broadcast's), 0 for items without viewers.
 */
public final class ItemTypeMap {
    public static final int[] positions = new int[ItemType.values().length];

    static {
        positions[ItemType.MEDIA.ordinal()] = 2;
        positions[ItemType.LIVE.ordinal()] = 4;
        positions[ItemType.LIVE_REPLAY.ordinal()] = 4;
    }

    private ItemTypeMap() {
    }
}
