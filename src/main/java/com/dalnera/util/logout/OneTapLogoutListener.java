/*
 * Holds the dialogs, user id and session shared by the one-tap dialog's checkbox and confirm
 * listeners, and has no behaviour of its own.
 */
package com.dalnera.util.logout;

import com.dalnera.service.session.UserSession;

public final class OneTapLogoutListener {
    public final LogoutDialogs dialogs;
    public final String userId;
    public final UserSession session;

    OneTapLogoutListener(LogoutDialogs logoutDialogs, String userId, UserSession userSession) {
        this.dialogs = logoutDialogs;
        this.userId = userId;
        this.session = userSession;
    }
}
