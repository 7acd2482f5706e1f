package com.dalnera.ui.animation;

/** How a NUX message comes in: as a banner over the media. */
public enum AnimationStyle {
    BANNER
}
