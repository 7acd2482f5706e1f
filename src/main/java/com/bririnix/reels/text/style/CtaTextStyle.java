package com.bririnix.reels.text.style;

import android.widget.TextView;

/**
 * The look of a sponsored reel's CTA text over its gradient: no font padding, so the computed
 * layout heights hold, and a soft shadow that keeps light text readable on light colours.
 */
public final class CtaTextStyle {
    private CtaTextStyle() {
    }

    public static void apply(TextView textView) {
        textView.setIncludeFontPadding(false);
        textView.setShadowLayer(2.0f, 0.0f, 1.0f, 0x66000000);
    }
}
