package com.bririnix.mainactivity;

import com.dalnera.service.session.UserSessionManager;

/**
 * When the profile tab offers the account switcher on a long press: once more than one account
 * is logged in on the device, so there is another account to switch to.
 */
final class AccountSwitchPolicy {
    private AccountSwitchPolicy() {
    }

    static boolean isLongPressEnabled() {
        return UserSessionManager.instance != null && UserSessionManager.instance.getLoggedInUsers().size() > 1;
    }
}
