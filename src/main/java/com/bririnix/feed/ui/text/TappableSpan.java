/*
 * A styled span with a second action: DoubleTapLinkMovement calls onTap on a double tap and
 * onClick on a single tap.
 */
package com.bririnix.feed.ui.text;

public abstract class TappableSpan extends StyledClickableSpan {
    public TappableSpan() {
    }

    public TappableSpan(boolean applyBoldForTesting, int applyActionForEvent) {
        super(applyBoldForTesting, applyActionForEvent);
    }

    public abstract void onTap();
}
