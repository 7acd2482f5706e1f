package com.bririnix.reels.ring;

/**
 * The 1-based badges shown on a profile picture's story ring: none, the live label, the replay
 * label (drawn inactive), or an icon.
 */
public final class BadgeKind {
    public static final int NONE = 1;
    public static final int LABEL_PRIMARY = 2;
    public static final int LABEL_SECONDARY = 3;
    public static final int ICON = 4;

    private BadgeKind() {
    }
}
