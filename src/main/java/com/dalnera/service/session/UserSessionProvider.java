package com.dalnera.service.session;

import android.os.Bundle;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.app.AppHost;

/**
 * Where Android components (services, jobs, providers, React screens) get their session: the
 * process's UserSessionManager, made once at app start.
 */
public final class UserSessionProvider {
    private UserSessionProvider() {
    }

    /** Creates the session manager, which reads back the accounts that were logged in. */
    public static synchronized void initialize(AppHost appHost) {
        if (UserSessionManager.instance == null) {
            UserSessionManager.instance = new UserSessionManager(AppContextHolder.context, appHost);
        }
    }

    /**
     * The current session for the given owner: a session manager answers for itself, and any
     * other component (a service, job or provider) gets the process's current session.
     */
    public static UserSession getUserSession(Object owner) {
        UserSessionManager manager = owner instanceof UserSessionManager ? (UserSessionManager) owner : UserSessionManager.instance;
        return UserSessions.getCurrent(manager);
    }

    /**
     * The session manager for a screen's arguments. The arguments name the account
     * (AuthHelper.USER_ID), which must be logged in.
     */
    public static UserSessionManager fromBundle(Bundle bundle) {
        UserSessionManager manager = UserSessionManager.instance;
        manager.getSession(bundle.getString("AuthHelper.USER_ID"));
        return manager;
    }
}
