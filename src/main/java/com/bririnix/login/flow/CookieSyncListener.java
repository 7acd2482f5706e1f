/*
 * Background task that syncs the persistent cookie store of the given user through CookieSyncer.
 * Its onFinish passes the saved LoginResponse back to LoginResultCallback.handleLoginResult so the
 * login flow continues, and onStart does nothing.
 */
package com.bririnix.login.flow;

import com.bririnix.login.api.LoginResponse;
import com.dalnera.common.task.BackgroundTask;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.user.account.User;

final class CookieSyncListener implements BackgroundTask {
    final LoginResultCallback loginHandler;
    final User user;
    final LoginResponse loginResult;

    CookieSyncListener(LoginResultCallback loginHandler, User user, LoginResponse loginResult) {
        this.loginHandler = loginHandler;
        this.user = user;
        this.loginResult = loginResult;
    }

    @Override
    public final void onFinish() {
        this.loginHandler.handleLoginResult(this.loginResult);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void run() {
        // The store is chosen by the user's pk, so user must be non-null when this runs.
        CookieSyncer.instance.sync(PersistentCookieStore.forUser(this.user.pk));
    }
}
