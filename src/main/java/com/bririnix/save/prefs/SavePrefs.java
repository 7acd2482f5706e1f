/*
 * Returns one user's save preferences from UserPreferences by user id under a fixed name, inside a
 * synchronized static method.
 */
package com.bririnix.save.prefs;

import android.content.SharedPreferences;

import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.UserPreferences;

public final class SavePrefs {
    public static synchronized SharedPreferences getSavePrefs(UserSession userSession) {
        return UserPreferences.get(userSession.userId, "save_pref_key");
    }
}
