package com.dalnera.creation.capture.quickcapture.events;

import com.dalnera.creation.capture.sticker.drawable.GestureDrawable;

/**
 * The data of a move to the poll sticker composer: the sticker being composed again, whose text
 * fills the composer, or null for a new one.
 */
public class ShowCommentsEvent {
    public final GestureDrawable sticker;

    public ShowCommentsEvent(GestureDrawable sticker) {
        this.sticker = sticker;
    }
}
