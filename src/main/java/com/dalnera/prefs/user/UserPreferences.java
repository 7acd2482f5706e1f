package com.dalnera.prefs.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

/**
 * Preferences files of a feature kept apart for each account: one file per account and name.
 * An instance wraps one account's file for the callers that hold it.
 */
public final class UserPreferences {
    public final SharedPreferences sharedPreferences;

    public UserPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /** The file of the given name for the given account (the id of a user or of a thread). */
    public static SharedPreferences get(String userId, String name) {
        return AppContextHolder.context.getSharedPreferences(userId + "_" + name, Context.MODE_PRIVATE);
    }
}
