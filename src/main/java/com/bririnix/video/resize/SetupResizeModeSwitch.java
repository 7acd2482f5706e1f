package com.bririnix.video.resize;

import com.dalnera.util.video.ResizeMode;

/**
 * Maps each ResizeMode to the case of ExtractorSetupTask's switch: FROM_OFFSET (1) shifts the
 * start and then runs as WHOLE (2), which starts the feed and the worker; VIDEO_ONLY (3) only opens
 * the output, and NONE (4) ends at once.
 */
final class SetupResizeModeSwitch {
    /** Indexed by mode minus one. */
    static final int[] cases = new int[ResizeMode.values().length];

    static {
        cases[ResizeMode.FROM_OFFSET - 1] = 1;
        cases[ResizeMode.WHOLE - 1] = 2;
        cases[ResizeMode.VIDEO_ONLY - 1] = 3;
        cases[ResizeMode.NONE - 1] = 4;
    }

    private SetupResizeModeSwitch() {
    }
}
