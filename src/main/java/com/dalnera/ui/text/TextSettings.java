package com.dalnera.ui.text;

import android.graphics.Color;

/**
 * The colours a text overlay's editor applies: primaryStyle to the typed text (and the sticker
 * made from it), hintStyle to the hint, mentionStyle to the emphasis spans.
 */
public final class TextSettings {
    /** White text, a see-through white hint, white emphasis. */
    public static final TextSettings DEFAULT = new TextSettings(new ShowLocationEvent(Color.WHITE),
            new ShowLocationEvent(Color.argb(153, 255, 255, 255)), new ShowLocationEvent(Color.WHITE));

    public final ShowLocationEvent primaryStyle;
    public final ShowLocationEvent hintStyle;
    public final ShowLocationEvent mentionStyle;

    public TextSettings(ShowLocationEvent primaryStyle, ShowLocationEvent hintStyle, ShowLocationEvent mentionStyle) {
        this.primaryStyle = primaryStyle;
        this.hintStyle = hintStyle;
        this.mentionStyle = mentionStyle;
    }
}
