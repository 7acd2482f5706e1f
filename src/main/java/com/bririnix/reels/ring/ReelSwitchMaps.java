package com.bririnix.reels.ring;

/**
 * Lookups by 1-based {@link BadgeKind} and {@link RingStyle} (index kind - 1): a 1 in badgeKind
 * marks a label badge drawn inactive; a 1 in ringStyle marks a ring turned by 90 degrees.
 */
public final class ReelSwitchMaps {
    public static final int[] badgeKind = new int[4];
    public static final int[] ringStyle = new int[5];

    static {
        badgeKind[BadgeKind.LABEL_SECONDARY - 1] = 1;
        ringStyle[RingStyle.REPLAY - 1] = 1;
    }

    private ReelSwitchMaps() {
    }
}
