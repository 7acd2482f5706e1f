package com.dalnera.nux.signup;

import com.dalnera.user.account.SavedAccount;

/**
 * Told by the one-tap list of remembered accounts when a row (or its log-in button) is tapped,
 * and when a row's options button is tapped.
 */
public interface OneTapLoginListener {
    void onAccountSelected(SavedAccount account);

    void onOptionsClicked(SavedAccount account);
}
