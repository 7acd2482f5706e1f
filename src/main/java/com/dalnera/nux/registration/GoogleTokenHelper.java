package com.dalnera.nux.registration;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * Fetches a Google account's token for the login lookups (LifeCycleState.getGoogleToken).
 */
public final class GoogleTokenHelper {
    private GoogleTokenHelper() {
    }

    /** The account's token, waited for off the main thread; null when it cannot be had (logged with the reason). */
    public static String getToken(AccountManager accountManager, Account account, String reason, AnalyticsSession session) {
        return LifeCycleState.getGoogleToken(accountManager, account, reason, session);
    }
}
