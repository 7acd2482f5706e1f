package com.bririnix.feed.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;

/**
 * The ads invalidated on this device (the user hid or reported them), kept in the
 * "invalidated_ads" preferences as media id -> true. The feed loader logs an ad-for-ad that the
 * server still serves for such a media.
 */
public final class InvalidatedAdStore {
    private static InvalidatedAdStore instance;

    public final SharedPreferences prefs;

    private InvalidatedAdStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized InvalidatedAdStore getInstance() {
        if (instance == null) {
            instance = new InvalidatedAdStore(AppContextHolder.context.getSharedPreferences("invalidated_ads", Context.MODE_PRIVATE));
        }
        return instance;
    }

    /** Flags the media's ad as invalidated. */
    public void markInvalidated(String mediaId) {
        this.prefs.edit().putBoolean(mediaId, true).apply();
    }
}
