/*
 * Submits the email step when the keyboard reports Done or an Enter key press.
 */
package com.dalnera.consent;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EmailEditorActionListener implements TextView.OnEditorActionListener {
    final EmailStepFragment step;

    EmailEditorActionListener(EmailStepFragment emailStepFragment) {
        this.step = emailStepFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = true;
        // Enter counts only on its key-down event; any other action returns false so the view's
        // default handling continues.
        if (!(i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            handled = false;
        }
        if (handled) {
            this.step.submit();
        }
        return handled;
    }
}
