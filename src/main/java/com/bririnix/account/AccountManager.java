package com.bririnix.account;

import com.dalnera.common.events.EventBus;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.SessionCallback;

/**
 * The Facebook account linked on this device, as the stored Facebook session holds it. Nothing is
 * current until load() has read the session; each load is announced with an AccountLoadedEvent.
 */
public final class AccountManager {
    private static AccountManager instance;

    private String currentAccount;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** The linked Facebook user id, or null when none is loaded. */
    public synchronized String getCurrentAccount() {
        return this.currentAccount;
    }

    /** Reads the stored session, then tells the callback (if any) and the event bus. */
    public void load(SessionCallback callback) {
        FacebookSession.loadSession(null);
        boolean linked = FacebookSession.isLinked();
        synchronized (this) {
            this.currentAccount = linked ? FacebookSession.getUserId() : null;
        }
        if (callback != null) {
            callback.onSessionLoaded(linked);
        }
        EventBus.instance.post(new AccountLoadedEvent());
    }
}
