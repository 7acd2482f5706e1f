/*
 * Holds a section title's text and background drawable for SectionTitleAdapter to render.
 */
package com.bririnix.reels.dashboard;

import android.graphics.drawable.Drawable;

public final class SectionTitleItem {
    public final String text;
    public final Drawable background;

    public SectionTitleItem(String text, Drawable background) {
        this.text = text;
        this.background = background;
    }
}
