package com.bririnix.reels.model;

/**
 * The badge drawn on a reel owner's avatar: none, or a pulse (the reel is live).
 */
public enum ReelBadgeKind {
    NONE,
    PULSE
}
