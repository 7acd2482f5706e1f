package com.bririnix.login.events;

import com.dalnera.common.events.Event;
import com.dalnera.service.session.UserSession;

/**
 * Posted when an account has logged in: its session, and whether another account stayed logged
 * in beside it.
 */
public final class LoginEvent implements Event {
    public final UserSession session;
    public final boolean addedAccount;

    public LoginEvent(UserSession session, boolean addedAccount) {
        this.session = session;
        this.addedAccount = addedAccount;
    }
}
