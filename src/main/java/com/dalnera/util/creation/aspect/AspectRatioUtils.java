package com.dalnera.util.creation.aspect;

/**
 * Which aspect ratios (width over height) a post may have.
 */
public final class AspectRatioUtils {
    /** The tallest ratio a post may have, 4:5. */
    static final float MIN_RATIO = 0.8f;
    /** The widest ratio a post may have, 1.91:1. */
    static final float MAX_RATIO = 1.91f;

    /**
     * Whether the ratio lies in the range a post allows, widened by tolerancePercent percent on
     * both ends.
     */
    public static boolean isValid(float aspectRatio, int tolerancePercent) {
        float slack = tolerancePercent / 100.0f;
        return aspectRatio >= MIN_RATIO * (1.0f - slack) && aspectRatio <= MAX_RATIO * (1.0f + slack);
    }
}
