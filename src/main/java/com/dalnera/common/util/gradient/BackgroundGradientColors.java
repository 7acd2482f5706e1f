package com.dalnera.common.util.gradient;

/**
 * The two colours of the gradient drawn behind media that does not fill the frame (a landscape
 * photo in a story): the colour at the top and the one at the bottom, as ARGB ints.
 */
public final class BackgroundGradientColors {
    public final int topColor;
    public final int bottomColor;

    public BackgroundGradientColors(int topColor, int bottomColor) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
    }
}
