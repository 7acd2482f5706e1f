package com.dalnera.config;

import android.content.Context;

import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.QuickExperimentSession;
import com.dalnera.experiments.Scope;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;

/**
 * The app's experiment configuration, kept in the files folder: a device store, a store for the
 * logged-in user, and the device's override store, which both sessions consult first.
 */
public final class QuickExperimentManager extends CookieSyncer {
    private final Context context;
    private QuickExperimentSession deviceSession;
    private QuickExperimentSession userSession;
    private String userId;

    public QuickExperimentManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public synchronized void initialize(String userId) {
        this.deviceSession = QuickExperimentSession.open(this.context, "device");
        switchUser(userId);
    }

    private synchronized void switchUser(String userId) {
        this.userId = userId;
        this.userSession = QuickExperimentSession.open(this.context, userId == null ? "logged_out" : "user_" + userId);
    }

    @Override
    public synchronized QuickExperimentSession getSession(int scope) {
        if (this.deviceSession == null) {
            initialize(this.userId);
        }
        return scope == Scope.LIMITED ? this.userSession : this.deviceSession;
    }

    @Override
    public synchronized void sync(PersistentCookieStore cookieStore) {
        if (this.deviceSession == null) {
            this.deviceSession = QuickExperimentSession.open(this.context, "device");
        }
        if (cookieStore.userId == null ? this.userId != null : !cookieStore.userId.equals(this.userId)) {
            switchUser(cookieStore.userId);
        }
    }
}
