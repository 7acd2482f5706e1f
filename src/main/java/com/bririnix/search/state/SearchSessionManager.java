/*
 * Abstract contract for starting, stopping, binding and clearing search sessions per user session,
 * with a static instance field for the shared implementation.
 */
package com.bririnix.search.state;

import com.bririnix.search.core.model.SearchState;
import com.dalnera.service.session.UserSession;

public abstract class SearchSessionManager {
    public static SearchSessionManager instance;
    public abstract void startSession(UserSession userSession);

    public abstract void stopSession();

    public abstract SearchState getState();

    public abstract void bindSession(UserSession userSession);

    public abstract void clearSession();

    public abstract void unbindSession(UserSession userSession);
}
