package com.dalnera.ui.animation;

/** What a sound icon pill shows: the icon only, the icon with a message, or a NUX hint. */
public enum IconAnimationStyle {
    ICON_ONLY, MESSAGE, NUX
}
