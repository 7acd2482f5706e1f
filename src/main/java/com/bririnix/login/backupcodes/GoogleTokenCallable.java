/*
 * Fetches one Google access token for a single account on a background thread and records it on
 * the owning LoginFragment. Each task adds a non-empty token to googleIdTokens and increments
 * fetchedTokenCount while holding the owner's lock. If the fragment is already waiting and this
 * fetch brings the count to expectedTokenCount, the task logs that the tokens arrived late. It
 * then clears the owner's queued handler messages and hands lookupRunnable to that handler, so the
 * deferred lookup runs with the tokens collected.
 */
package com.bririnix.login.backupcodes;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;

import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.nux.registration.GoogleTokenHelper;

final class GoogleTokenCallable extends BackgroundCallable {
    final AccountManager accountManager;
    final Account account;
    final LoginFragment owner;

    GoogleTokenCallable(LoginFragment owner, AccountManager accountManager, Account account) {
        this.owner = owner;
        this.accountManager = accountManager;
        this.account = account;
    }

    private String fetchAccessToken() {
        String access = GoogleTokenHelper.getToken(this.accountManager, this.account, "access", null);
        // Locking on the owner makes the list append, the counter increment and the completion
        // check one step, so at most one task sees the count reach the expected total.
        synchronized (this.owner) {
            if (!TextUtils.isEmpty(access)) {
                this.owner.googleIdTokens.add(access);
            }
            // The count goes up even when the token is empty. With expectedTokenCount 3 and one
            // empty result, the third completion still triggers the lookup, carrying two tokens.
            this.owner.fetchedTokenCount++;
            // Start the waiting lookup once every token request has finished.
            if (this.owner.waitingForTokens && this.owner.fetchedTokenCount == this.owner.expectedTokenCount) {
                AnalyticsEvent eventBuilder = FlowEvent.LookUpWithGoogleIdTokens.createEvent(SignupStep.USER_LOOKUP, null).addString("type", "token_ready_later");
                ForwardingAnalyticsLogger.getInstance().log(eventBuilder);
                // Passing null drops every callback and message still queued on that handler
                // before the lookup is handed over.
                this.owner.handler.removeCallbacksAndMessages(null);
                com.facebook.tools.dextr.runtime.a.e.a(this.owner.handler, this.owner.lookupRunnable, 2095399931);
            }
        }
        return access;
    }

    @Override
    public final Object call() {
        return fetchAccessToken();
    }
}
