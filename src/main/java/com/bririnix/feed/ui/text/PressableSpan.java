package com.bririnix.feed.ui.text;

/**
 * A link span of the feed's text that also answers a double tap (through DoubleTapLinkMovement's
 * onTap) with {@link #onPress()}; a single tap is still onClick.
 */
public abstract class PressableSpan extends TappableSpan {
    public PressableSpan(boolean bold, int color) {
        super(bold, color);
    }

    /** Runs on a double tap on the span. */
    public abstract void onPress();

    @Override
    public void onTap() {
        onPress();
    }
}
