package com.dalnera.util.logout;

import android.content.Context;

import com.dalnera.user.account.User;

/**
 * The app's handling of leaving an account: a full logout, a switch to another logged-in
 * account, and the clearing of the account's data that both run.
 */
public interface LogoutHandler {
    void onLogout(Context context);

    /** Clears the current account's data and logs in as the given user; true when switched. */
    boolean onSwitchAccount(Context context, User user);

    /** Clears the account's data; a full logout also clears what a switch keeps. */
    void clearData(Context context, boolean fullLogout);
}
