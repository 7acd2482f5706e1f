/*
 * Runs the post-registration setup that a LoginResponse flags as needed: in the background it
 * syncs cookies from the new user's persistent cookie store. Only when that finishes does it hand
 * the user back to RegisterAccountCallback to navigate away from sign-up.
 */
package com.dalnera.nux.registration;

import com.bririnix.login.api.LoginResponse;
import com.dalnera.common.task.BackgroundTask;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.user.account.User;

final class AccountSetupTask implements BackgroundTask {
    final RegisterAccountCallback callback;
    final LoginResponse loginResponse;
    final User user;

    AccountSetupTask(RegisterAccountCallback callback, LoginResponse loginResponse, User user) {
        this.callback = callback;
        this.loginResponse = loginResponse;
        this.user = user;
    }

    @Override
    public final void run() {
        CookieSyncer.instance.sync(PersistentCookieStore.forUser(this.loginResponse.user.pk));
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        this.callback.navigateAfterSignup(this.user);
    }
}
