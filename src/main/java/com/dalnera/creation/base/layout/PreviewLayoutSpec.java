package com.dalnera.creation.base.layout;

import android.view.Gravity;

/**
 * How a media preview sits in its page of the album carousel: centred in the page, as wide as the
 * page; its height follows from its aspect ratio.
 */
public final class PreviewLayoutSpec {
    public final int gravity;
    public final float widthFraction;

    public PreviewLayoutSpec() {
        this.gravity = Gravity.CENTER;
        this.widthFraction = 1.0f;
    }
}
