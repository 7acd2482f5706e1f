package com.dalnera.experiments;

import com.dalnera.service.persistentcookiestore.PersistentCookieStore;

/**
 * The process's experiment configuration: one QuickExperimentSession per scope, refreshed for the
 * user whose cookies are handed to sync after a login.
 */
public abstract class CookieSyncer {
    public static CookieSyncer instance;
    /** Whether analytics keeps its state in shared preferences (set at app start). */
    public static boolean analyticsSharedPrefsEnabled;

    /** Loads the device's values and those of the user (null when logged out). */
    public abstract void initialize(String userId);

    /** The session of a scope (Scope.GLOBAL or Scope.LIMITED), never null. */
    public abstract QuickExperimentSession getSession(int scope);

    /** Moves the user scope to the user that owns the cookie store and fetches the server's values (qe/sync/). */
    public abstract void sync(PersistentCookieStore cookieStore);
}
