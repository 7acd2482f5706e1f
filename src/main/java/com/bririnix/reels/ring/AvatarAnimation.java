package com.bririnix.reels.ring;

/**
 * How a profile picture with a story moves: still, or pulsing while its owner is live.
 */
public enum AvatarAnimation {
    NONE,
    PULSE
}
