/*
 * Lets the keyboard's done action on the confirm field submit the change-password form, but only
 * while the submit button is enabled, which is the same gate the action-bar button uses.
 */
package com.bririnix.login.backupcodes;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    final ChangePasswordFragment owner;

    SubmitOnEditorActionListener(ChangePasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // submitButton must already exist when done is pressed, as it is read without a null
            // check.
            if (this.owner.submitButton.isEnabled()) {
                ChangePasswordFragment.submit(this.owner);
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
