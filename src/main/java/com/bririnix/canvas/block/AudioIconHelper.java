/*
 * Sets the header audio button's image to match whether audio is on.
 */
package com.bririnix.canvas.block;

import com.bririnix.android.R;

public final class AudioIconHelper {
    public AudioIconHelper() {
    }

    public static void setAudioIcon(CanvasHeaderHolder canvasHeaderHolder, boolean objects) {
        canvasHeaderHolder.audioButton.setImageResource(objects ? R.drawable.sound_on : R.drawable.sound_off);
    }
}
