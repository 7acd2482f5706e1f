/*
 * Touch interceptor installed by InvitationPopup.show. It returns true, consuming the touch, only
 * when y is negative, above the popup's top; other touches get normal handling.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps popup visible.
 */
final class InvitationTouchListener implements View.OnTouchListener {
    final InvitationPopup popup;

    InvitationTouchListener(final InvitationPopup invitationPopup) {
        this.popup = invitationPopup;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return motionEvent.getY() < 0.0f;
    }
}
