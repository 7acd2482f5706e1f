package com.bririnix.reels.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

/**
 * Stored reel state that outlasts the viewer: the reels whose response the viewer hid, each
 * stored as true under the reel id. One per process; logout drops it.
 */
public final class ReelPrefs {
    public static ReelPrefs instance;
    public final SharedPreferences prefs;

    private ReelPrefs(Context context) {
        this.prefs = context.getSharedPreferences("reel_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized ReelPrefs getInstance() {
        if (instance == null) {
            instance = new ReelPrefs(AppContextHolder.context);
        }
        return instance;
    }

    /** Whether the viewer hid the reel's response. */
    public boolean isHidden(Reel reel) {
        return this.prefs.getBoolean(reel.id, false);
    }
}
