/*
 * Returns a new two-element array of start and end colours for a gradient. FIRST_OPTION and
 * SECOND_OPTION have their own pairs, and every other gradient falls to the default pair.
 */
package com.dalnera.creation.capture.sticker.colors;

import com.dalnera.creation.capture.sticker.gradient.StickerGradient;

/**
 * The start and end colours of each sticker gradient.
 */
public final class GradientColors {

    private GradientColors() {
    }

    public static int[] forGradient(StickerGradient gradient) {
        switch (gradient) {
            case FIRST_OPTION:
                return new int[]{0xFF3897F0, 0xFF1CD8D2};
            case SECOND_OPTION:
                return new int[]{0xFFED4956, 0xFFF58529};
            default:
                return new int[]{0xFF8A3AB9, 0xFFE95950};
        }
    }
}
