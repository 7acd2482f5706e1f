package com.dalnera.nux.registration;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsRecord;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The confirmation of a sign-up e-mail with the device's Google account: fetches the account's
 * token and logs each step of the confirmation with the e-mail it is for.
 */
final class ConfirmEmailLogger {
    private ConfirmEmailLogger() {
    }

    /** The Google token of the account, or null; waits, so it runs off the main thread. */
    static String fetchToken(AccountManager accountManager, Account account, String email, AnalyticsSession analytics) {
        String token = LifeCycleState.getGoogleToken(accountManager, account, "confirm_email", analytics);
        logConfirmEvent(email, token != null ? "cp_get_token_success" : "cp_get_token_fail", analytics);
        return token;
    }

    /** Logs a step of the confirmation ("cp_confirm_attempt", "cp_confirm_success", ...). */
    static void logConfirmEvent(String email, String step, AnalyticsSession analytics) {
        logEvent(AnalyticsEvent.ConfirmEmailAfterReg, email, null, analytics, step);
    }

    /** Logs the event for the e-mail, with the reason of a failure or null. */
    static void logEvent(AnalyticsEvent event, String email, String reason, AnalyticsSession analytics) {
        logEvent(event, email, reason, analytics, null);
    }

    private static void logEvent(AnalyticsEvent event, String email, String reason, AnalyticsSession analytics, String step) {
        AnalyticsRecord record = event.createEvent(step, analytics);
        record.addExtra("email", email);
        if (reason != null) {
            record.addExtra("reason", reason);
        }
        record.log();
    }
}
