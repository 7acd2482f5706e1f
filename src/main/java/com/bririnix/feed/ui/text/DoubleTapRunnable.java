/*
 * Delayed single-tap action: runs the span's ordinary click, then clears the owner's pending flag
 * so the next tap starts a new double-tap window.
 */
package com.bririnix.feed.ui.text;

import android.text.style.ClickableSpan;
import android.widget.TextView;

final class DoubleTapRunnable implements Runnable {
    final DoubleTapLinkMovement owner;
    final ClickableSpan span;
    final TextView view;

    DoubleTapRunnable(DoubleTapLinkMovement owner, ClickableSpan span, TextView textView) {
        this.owner = owner;
        this.span = span;
        this.view = textView;
    }

    @Override
    public final void run() {
        this.span.onClick(this.view);
        this.owner.tapPending = false;
    }
}
