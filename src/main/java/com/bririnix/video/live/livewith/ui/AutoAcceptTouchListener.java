/*
 * Touch filter that consumes touches above the view's top edge (negative y) so they get no further
 * handling; all other touches pass through.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Prevents popup dismissal.
 */
public final class AutoAcceptTouchListener implements View.OnTouchListener {
    final AutoAcceptPopup popup;

    public AutoAcceptTouchListener(final AutoAcceptPopup autoAcceptPopup) {
        this.popup = autoAcceptPopup;
    }

    @Override
    public final boolean onTouch(final View autoView, final MotionEvent motionEvent) {
        return motionEvent.getY() < 0.0f;
    }
}
