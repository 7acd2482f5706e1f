package com.dalnera.user.follow;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps an {@link InviteButton} of the non-legacy style, which stays enabled as a view, from
 * taking taps while its own enabled flag is off: such touches are consumed here.
 */
final class ButtonTouchListener implements View.OnTouchListener {
    final InviteButton button;

    ButtonTouchListener(InviteButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return !this.button.enabledFlag;
    }
}
