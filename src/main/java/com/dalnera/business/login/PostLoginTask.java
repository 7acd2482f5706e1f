/*
 * Background task scheduled by BusinessLoginListener after a login whose response requires cookie
 * syncing. run syncs the persistent cookie store for the logged-in user's pk. onFinish then passes
 * the saved login response back to the listener's handleLoginResponse.
 */
package com.dalnera.business.login;

import com.bririnix.login.api.LoginResponse;
import com.dalnera.common.task.BackgroundTask;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.user.account.User;

final class PostLoginTask implements BackgroundTask {

    final BusinessLoginListener listener;

    final User user;
    final LoginResponse result;

    PostLoginTask(BusinessLoginListener listener, User user, LoginResponse result) {
        this.listener = listener;
        this.user = user;
        this.result = result;
    }

    @Override
    public final void onFinish() {
        listener.handleLoginResponse(result);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void run() {
        CookieSyncer.instance.sync(PersistentCookieStore.forUser(this.user.pk));
    }
}
