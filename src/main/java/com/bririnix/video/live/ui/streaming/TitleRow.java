/*
 * Holds the text and optional background drawable of one section header row.
 */
package com.bririnix.video.live.ui.streaming;

import android.graphics.drawable.Drawable;

public final class TitleRow {
    public final Drawable background;
    public final String title;

    public TitleRow(String title, Drawable drawable) {
        this.title = title;
        this.background = drawable;
    }
}
