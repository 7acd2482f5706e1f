package com.bririnix.accounts;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers the usernames of the accounts registered on this device, beside the account store's
 * other device-wide account data.
 */
public final class AccountRegistry {
    private static final String PREFS_NAME = "account_store";
    private static final String KEY_CREATED_USERNAMES = "created_usernames";

    private AccountRegistry() {
    }

    /** Records that the account with this username was just registered here. */
    public static void onAccountCreated(String username) {
        if (username == null) {
            return;
        }
        SharedPreferences prefs = AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        synchronized (AccountRegistry.class) {
            Set<String> names = new LinkedHashSet<>(prefs.getStringSet(KEY_CREATED_USERNAMES, new HashSet<String>()));
            names.add(username);
            prefs.edit().putStringSet(KEY_CREATED_USERNAMES, names).apply();
        }
    }
}
