/*
 * Holds the text colour, background and label resources of a promote button, plus its alpha. The
 * three-argument constructor gives full opacity (1.0), and the overload with the char argument
 * gives a dimmed button at 0.4.
 */
package com.bririnix.feed.carousel;

final class PromoteButtonStyle {
    int backgroundRes;
    float alpha;
    int labelRes;
    int textColorRes;

    public PromoteButtonStyle(int textColorRes, int backgroundRes, int labelRes) {
        this(textColorRes, backgroundRes, labelRes, 1.0f);
    }

    // Dimmed variant; the char parameter only selects this overload
    PromoteButtonStyle(int bright, int light, int disabledLabelRes, char ignored) {
        this(bright, light, disabledLabelRes, 0.4f);
    }

    private PromoteButtonStyle(int textColorRes, int backgroundRes, int labelRes, float alpha) {
        this.textColorRes = textColorRes;
        this.backgroundRes = backgroundRes;
        this.labelRes = labelRes;
        this.alpha = alpha;
    }
}
