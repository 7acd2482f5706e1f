package com.dalnera.consent;

import android.view.KeyEvent;
import android.widget.TextView;

final class EmailEditorActionListener implements TextView.OnEditorActionListener {
    final EmailStepFragment step;

    EmailEditorActionListener(EmailStepFragment emailStepFragment) {
        this.step = emailStepFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = true;
        // Submits on IME action 6 (EditorInfo.IME_ACTION_DONE) or on an Enter key-down (keycode
        // 66). Key-up is ignored, so one press submits once.
        if (!(i == 6 || (keyEvent != null && keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 66))) {
            handled = false;
        }
        if (handled) {
            this.step.submit();
        }
        // Returning false leaves the event to default handling.
        return handled;
    }
}
