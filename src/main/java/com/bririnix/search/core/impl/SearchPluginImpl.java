package com.bririnix.search.core.impl;

import com.bririnix.search.core.model.SearchState;
import com.bririnix.search.state.SearchSessionManager;
import com.dalnera.service.session.UserSession;

/**
 * The app's search session manager (set up by AppInitializer): one SearchState for the account
 * that is logged in, dropped when the account logs out or is switched.
 */
public final class SearchPluginImpl extends SearchSessionManager {
    private SearchState state;
    private UserSession session;

    @Override
    public synchronized void startSession(UserSession userSession) {
        this.session = userSession;
        this.state = new SearchState();
    }

    @Override
    public synchronized void stopSession() {
        this.session = null;
        this.state = null;
    }

    /** The state of the current session, made on first use. */
    @Override
    public synchronized SearchState getState() {
        if (this.state == null) {
            this.state = new SearchState();
        }
        return this.state;
    }

    @Override
    public synchronized void bindSession(UserSession userSession) {
        if (this.session != userSession) {
            startSession(userSession);
        }
    }

    /** Drops the state (account switch). */
    @Override
    public synchronized void clearSession() {
        this.state = null;
        this.session = null;
    }

    @Override
    public synchronized void unbindSession(UserSession userSession) {
        if (this.session == userSession) {
            stopSession();
        }
    }
}
