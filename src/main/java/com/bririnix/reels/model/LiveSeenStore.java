package com.bririnix.reels.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

/**
 * The live broadcasts the user has watched, by broadcast id (a true flag in its prefs), so that
 * live lists can leave them out.
 */
public final class LiveSeenStore {
    private static LiveSeenStore instance;

    public final SharedPreferences prefs;

    private LiveSeenStore(Context context) {
        this.prefs = context.getSharedPreferences("live_seen_store", Context.MODE_PRIVATE);
    }

    public static synchronized LiveSeenStore getInstance() {
        if (instance == null) {
            instance = new LiveSeenStore(AppContextHolder.context);
        }
        return instance;
    }

    public void markSeen(String broadcastId) {
        prefs.edit().putBoolean(broadcastId, true).apply();
    }
}
