package com.dalnera.ui.swipenavigation;

/**
 * Maps a swipe position (-1 the left page, 0 the centre page, 1 the right page) to how much of
 * each page shows, from 0 (hidden) to 1 (fully shown).
 */
public abstract class SwipeVisibilityCurve {

    public abstract float getLeftVisibility(float position);

    public abstract float getCenterVisibility(float position);

    public abstract float getRightVisibility(float position);

    /**
     * Where value lies between from and to, as a fraction clamped to 0..1: 0 at or before from,
     * 1 at or after to.
     */
    public static float normalize(float value, float from, float to) {
        float fraction = (value - from) / (to - from);
        return Math.max(0.0f, Math.min(1.0f, fraction));
    }
}
