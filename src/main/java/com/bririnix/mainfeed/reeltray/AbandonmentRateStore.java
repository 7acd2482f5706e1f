/*
 * Holds a per-user SharedPreferences named "abandonment_rate", looked up by the session's user id
 * when the store is built.
 */
package com.bririnix.mainfeed.reeltray;

import android.content.SharedPreferences;

import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.UserPreferences;

public final class AbandonmentRateStore {
    
    public final SharedPreferences prefs;
    
    public AbandonmentRateStore(UserSession userSession) {
        prefs = UserPreferences.get(userSession.userId, "abandonment_rate");
    }
}
