package com.dalnera.react.host;

import com.dalnera.service.session.UserSession;

/**
 * Holds the one shared React Native host of the process, started for a user session and
 * dropped on logout, so that the next user starts with a new one. The engine itself is not part
 * of this build: the host records the session it serves and how many screens it has opened.
 */
public final class ReactInstanceHolder {
    private static final ReactInstanceHolder INSTANCE = new ReactInstanceHolder();

    private SharedInstance shared;

    private ReactInstanceHolder() {
    }

    public static ReactInstanceHolder getInstance() {
        return INSTANCE;
    }

    /** The shared host for the session; a host started for another session is replaced. */
    public synchronized SharedInstance getOrCreate(UserSession session) {
        if (this.shared == null || this.shared.session != session) {
            this.shared = new SharedInstance(session);
        }
        return this.shared;
    }

    public synchronized void destroySharedReactInstanceIfExists() {
        this.shared = null;
    }

    /** A started host: its session and the number of screens it has opened. */
    public static final class SharedInstance {
        public final UserSession session;
        public int screensOpened;

        SharedInstance(UserSession session) {
            this.session = session;
        }
    }
}
