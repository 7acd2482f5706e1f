package com.bririnix.search.common.hidden;

import com.dalnera.prefs.user.AnalyticsPrefs;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the search entities (hashtag names, place ids) that the user removed from the recent
 * searches: the recent caches leave them out from then on. Kept in the user's prefs.
 */
public final class HiddenEntityStore {
    static final String PREF_KEY = "hidden_search_entities";
    private static HiddenEntityStore instance;

    public final Set<String> hiddenIds = new HashSet<>();

    private HiddenEntityStore() {
    }

    public static synchronized HiddenEntityStore getInstance() {
        if (instance == null) {
            instance = new HiddenEntityStore();
            instance.hiddenIds.addAll(AnalyticsPrefs.getInstance().prefs.getStringSet(PREF_KEY, new HashSet<String>()));
        }
        return instance;
    }

    /** Writes the ids to prefs. */
    public synchronized void save() {
        AnalyticsPrefs.getInstance().prefs.edit().putStringSet(PREF_KEY, new HashSet<>(this.hiddenIds)).apply();
    }
}
