/*
 * Submits the login form from the keyboard. On the IME done action or an enter key-down, it starts
 * submission through the fragment's setSubmitting helper, but only when both fields hold text and
 * the credentials are not flagged invalid.
 */
package com.dalnera.nux.signup;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalnera.common.util.DisplayUtil;

final class LoginEnterKeyListener implements TextView.OnEditorActionListener {
    final LoginFragment outer;

    LoginEnterKeyListener(LoginFragment loginFragment) {
        this.outer = loginFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME "done" action or a hardware enter key press
        if ((i == EditorInfo.IME_ACTION_DONE) || ((keyEvent != null) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // Returning false leaves the event unhandled, so the editor keeps its default
            // behaviour. For example, an empty password, or a pair already rejected by the server,
            // blocks submission here.
            if (!(!TextUtils.isEmpty(DisplayUtil.getText(this.outer.usernameField))) || (TextUtils.isEmpty(DisplayUtil.getText(this.outer.passwordField))) || (this.outer.credentialsInvalid)) {
                return false;
            }
            LoginFragment.setSubmitting(this.outer, true);
            return true;
        }

        return false;
    }
}
