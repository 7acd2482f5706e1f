/*
 * Fetches a Google token for an Android account in the background, then turns it into either an
 * email confirmation request or a token broadcast. call() hands the fetch to ConfirmEmailLogger,
 * and onSuccess branches on the token and the confirmEmail flag, logging each branch to the shared
 * analytics session.
 */
package com.dalnera.nux.registration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.lookup.UserRequestFactory;

final class ConfirmEmailTask extends BackgroundCallable {
    final AccountManager accountManager;
    final Account account;
    final AnalyticsSession analytics;
    final boolean confirmEmail;
    final String email;

    ConfirmEmailTask(AccountManager accountManager, Account account, String email, AnalyticsSession analytics, boolean confirmEmail) {
        this.accountManager = accountManager;
        this.account = account;
        this.email = email;
        this.analytics = analytics;
        this.confirmEmail = confirmEmail;
    }

    @Override
    public final Object call() {
        return ConfirmEmailLogger.fetchToken(this.accountManager, this.account, this.email, this.analytics);
    }

    @Override
    public final void onSuccess(Object result) {
        String token = (String) result;
        // An empty or null token skips both branches and is logged as GetGoogleTokenFail with the
        // reason empty_token.
        if (!TextUtils.isEmpty(token)) {
            if (this.confirmEmail) {
                ConfirmEmailLogger.logConfirmEvent(this.email, "cp_confirm_attempt", this.analytics);
                ApiRequest create = UserRequestFactory.create(token);
                // Attaching ConfirmCallback makes the request log cp_confirm_success or
                // cp_confirm_fail when it completes.
                create.callback = new ConfirmCallback(this);
                AnalyticsPoster.schedule(create, BackgroundExecutors.getExecutor());
                return;
            }
            // Without confirmation, the token is broadcast to every EventBus receiver of
            // GoogleTokenEvent, whether or not a user is logged in.
            EventBus.instance.post(new GoogleTokenEvent(token));
            // Example: with confirmEmail false and no logged-in user, only the event is posted and
            // no request is sent; a logged-in user also gets a request, sent with no callback.
            if (UserSessionManager.instance.isLoggedIn()) {
                ConfirmEmailLogger.logEvent(AnalyticsEvent.ConfirmEmailAfterReg, this.email, null, this.analytics);
                AnalyticsPoster.schedule(UserRequestFactory.create(token), BackgroundExecutors.getExecutor());
                return;
            }
            return;
        }
        ConfirmEmailLogger.logEvent(AnalyticsEvent.GetGoogleTokenFail, this.email, "empty_token", this.analytics);
    }
}
