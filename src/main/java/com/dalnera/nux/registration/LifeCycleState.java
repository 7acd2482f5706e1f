package com.dalnera.nux.registration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.ArrayList;
import java.util.List;

/**
 * What the sign-up flow keeps from the device between its steps: the Google accounts and their
 * tokens (to find the accounts they belong to), and the contact point last entered, which a later
 * sign-up or login offers again.
 */
public final class LifeCycleState {
    static final String PREFS = "registration_contact_point";
    static final String GOOGLE_TOKEN_SCOPE = "oauth2:email";

    private LifeCycleState() {
    }

    /** The device's Google accounts; empty without the accounts permission. */
    public static List<Account> getGoogleAccounts(Context context, String reason) {
        List<Account> accounts = new ArrayList<>();
        try {
            for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
                accounts.add(account);
            }
        } catch (SecurityException e) {
            AnalyticsEvent.GetGoogleTokenFail.createEvent(reason, null).addExtra("reason", "no_permission").log();
        }
        return accounts;
    }

    /**
     * A token for the Google account, fetched while the caller waits (off the main thread), or
     * null when it cannot be had; the failure is logged with the reason for the request.
     */
    public static String getGoogleToken(AccountManager accountManager, Account account, String reason, AnalyticsSession session) {
        try {
            return accountManager.blockingGetAuthToken(account, GOOGLE_TOKEN_SCOPE, true);
        } catch (Exception e) {
            AnalyticsEvent.GetGoogleTokenFail.createEvent(reason, session).addExtra("reason", e.getClass().getSimpleName()).log();
            return null;
        }
    }

    /** Keeps the contact point the user entered and how (e-mail or phone), and whether it is confirmed. */
    public static void saveContactPoint(Context context, String contactPoint, String method, boolean confirmed, String countryCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString("contact_point", contactPoint);
        editor.putString("signup_method", method);
        editor.putBoolean("confirmed", confirmed);
        editor.putString("country_code", countryCode);
        editor.apply();
    }
}
