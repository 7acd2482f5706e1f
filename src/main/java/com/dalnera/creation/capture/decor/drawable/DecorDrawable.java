package com.dalnera.creation.capture.decor.drawable;

import android.graphics.drawable.Drawable;

/**
 * An animated decoration placed on a story capture (an animated sticker): it loops for
 * getDuration() ms, and the video render takes its frames from the file it was loaded from.
 */
public abstract class DecorDrawable extends Drawable {
    /** The length of one loop of the animation, in ms. */
    public abstract int getDuration();

    /** The file the animation was loaded from, or null when it has none. */
    public abstract String getCacheFilePath();
}
