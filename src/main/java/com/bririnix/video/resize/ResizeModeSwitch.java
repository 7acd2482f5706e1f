/*
 * Builds a table from each ResizeMode value minus one to the case number 1 to 4 that
 * VideoResizeOperation.execute switches on.
 */
package com.bririnix.video.resize;

import com.dalnera.util.video.ResizeMode;

// Maps each ResizeMode to the case index used by VideoResizeOperation.
final class ResizeModeSwitch {
    static final int[] cases = new int[ResizeMode.values().length];

    static {
        // Each entry sits in its own try, so a missing constant leaves its slot at 0, which the
        // switch's default handles, while the other entries still fill.
        try {
            cases[ResizeMode.WHOLE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ResizeMode.FROM_OFFSET - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ResizeMode.VIDEO_ONLY - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[ResizeMode.NONE - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
