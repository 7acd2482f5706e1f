/*
 * Turns the IME's next, done and go actions, and a hardware Enter key-down, into a press of next;
 * the press goes through only when the transition's listener reports valid input.
 */
package com.dalnera.nux.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's "next"/"done" key on the step's input acts as the next button, when the input
 * is valid.
 */
final class NextEditorActionListener implements TextView.OnEditorActionListener {
    final ReelTransition transition;

    NextEditorActionListener(ReelTransition transition) {
        this.transition = transition;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter from a hardware keyboard arrives with a KeyEvent, and only its key-down counts, so
        // the key-up does not fire next a second time.
        boolean enterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO && !enterKey) {
            return false;
        }
        if (this.transition.listener.isInputValid()) {
            this.transition.onNextPressed(true);
        }
        // Returns true even when the input is invalid, which consumes the action so the keyboard's
        // default handling does not run.
        return true;
    }
}
