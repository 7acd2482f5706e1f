package com.dalnera.ui.widget.slideouticon;

/**
 * Settings of the slide-out hint icons (as the audio toggle hint of the video editor).
 */
public final class SlideOutIconConfig {
    /** How many times a hint is shown before it stops showing. */
    public static final int DEFAULT_NUX_COUNT = 3;

    private SlideOutIconConfig() {
    }
}
