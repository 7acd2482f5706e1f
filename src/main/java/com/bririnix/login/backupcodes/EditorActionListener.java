/*
 * Handles the keyboard action on the lookup field: pressing Done starts a lookup only when the
 * next button the fragment currently shows is enabled, so the keyboard passes the same gate as a
 * tap.
 */
package com.bririnix.login.backupcodes;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {

    final LoginFragment fragment;

    EditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any action other than Done returns true, reporting the event as consumed. Done returns
        // false, so default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return true;
        }
        // showsInlineButton decides which button gates the lookup: the inline button when true,
        // the action bar button otherwise.
        if ((fragment.showsInlineButton && fragment.inlineNextButton.isEnabled()) || (!fragment.showsInlineButton && fragment.actionBarNextButton.isEnabled())) {
            LoginFragment.performLookup(fragment);
        }
        return false;
    }
}
