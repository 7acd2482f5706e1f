package com.bririnix.feed.items;

import android.content.Context;
import android.content.SharedPreferences;

import com.bririnix.feed.model.InvalidatedAdStore;
import com.dalnera.common.app.AppContextHolder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Knows the media that must not be shown: those the user hid or reported (kept in the
 * "blocked_media" preferences, with the time of the last sync of the server's blocked list), and
 * the ads found unusable in this session, which a switch of the list's mode forgets. The feeds
 * drop every media it flags. One instance per logged-in user; logout clears it.
 */
public final class AdDetector {
    private static final String HIDDEN_IDS = "hiddenMediaIds";

    public static AdDetector instance;

    public final SharedPreferences prefs;
    private final Set<String> hiddenIds;
    private final Set<String> invalidIds = new HashSet<>();

    private AdDetector(SharedPreferences prefs) {
        this.prefs = prefs;
        this.hiddenIds = new HashSet<>(prefs.getStringSet(HIDDEN_IDS, new HashSet<String>()));
    }

    public static synchronized AdDetector getInstance() {
        if (instance == null) {
            instance = new AdDetector(AppContextHolder.context.getSharedPreferences("blocked_media", Context.MODE_PRIVATE));
        }
        return instance;
    }

    /** Whether the media must be left out of the list. */
    public synchronized boolean isAd(FeedItem item) {
        return this.hiddenIds.contains(item.id) || this.invalidIds.contains(item.id);
    }

    public boolean isHidden(FeedItem item) {
        return isAd(item);
    }

    /** The user hid or reported the media: it stays hidden. */
    public synchronized void dismiss(FeedItem item) {
        if (this.hiddenIds.add(item.id)) {
            this.prefs.edit().putStringSet(HIDDEN_IDS, new HashSet<>(this.hiddenIds)).apply();
        }
        // A hidden or reported ad is also remembered as invalidated, for the feed loader's log.
        if (item.isSponsored()) {
            InvalidatedAdStore.getInstance().markInvalidated(item.id);
        }
    }

    /** Media hidden by the server's blocked list: they stay hidden like those the user hid. */
    public synchronized void hideIds(Collection<String> mediaIds) {
        if (this.hiddenIds.addAll(mediaIds)) {
            this.prefs.edit().putStringSet(HIDDEN_IDS, new HashSet<>(this.hiddenIds)).apply();
        }
    }

    /** The ad cannot be shown in this session. */
    public synchronized void invalidate(FeedItem item) {
        this.invalidIds.add(item.id);
    }

    /** Forgets the ads found unusable, when a list changes its mode and loads again. */
    public synchronized void reset() {
        this.invalidIds.clear();
    }

    public void clear() {
        reset();
    }
}
