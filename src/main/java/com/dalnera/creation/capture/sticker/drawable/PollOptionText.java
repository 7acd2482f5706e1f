package com.dalnera.creation.capture.sticker.drawable;

/**
 * One answer of a poll sticker: its text and the colour it is drawn in.
 */
public final class PollOptionText {
    public final CharSequence text;
    public final int color;

    public PollOptionText(CharSequence text, int color) {
        this.text = text;
        this.color = color;
    }
}
