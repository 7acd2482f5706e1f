/*
 * Keeps one holder per UserSession in the session's components map and creates it on first
 * request. The scroll-away test group is read once, at creation, so it stays fixed for the rest of
 * that session.
 */
package com.bririnix.mainfeed.feedloader;

import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.lang.ref.WeakReference;

/**
 * A {@link UserSession} scoped holder that keeps the scroll away test group for the duration of
 * the current session.
 */
public final class SessionStateHolder implements UserSessionListener {

    public final String testGroup;
    final UserSession session;
    /**
     * Set from outside this class; because the reference is weak, get() can return null once the
     * helper has been collected.
     */
    public WeakReference<RefreshOverscrollHelper> stateRef;

    @Override
    public final void onUserSessionWillEnd(boolean isSwitching) {
    }

    private SessionStateHolder(UserSession session) {
        this.session = session;
        this.testGroup = AccessExperiments.scrollAwayTestGroup.get();
    }

    /**
     * Returns the stored holder if there is one; otherwise it creates a holder, registers it under
     * the class key and returns it, so later calls for the same session get the same object.
     */
    public static SessionStateHolder getInstance(UserSession userSession) {
        SessionStateHolder retVal =
                (SessionStateHolder) userSession.components.get(SessionStateHolder.class);

        if (retVal == null) {
            retVal = new SessionStateHolder(userSession);
            userSession.components.put(SessionStateHolder.class, retVal);
        }

        return retVal;
    }
}
