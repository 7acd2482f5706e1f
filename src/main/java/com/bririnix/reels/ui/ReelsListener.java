package com.bririnix.reels.ui;

import com.bririnix.reels.model.ReelEntry;
import com.bririnix.reels.model.CachedReel;

import java.util.Set;

/**
 * Hears the reels of a screen change: the entries a fetch brought (from the server or the cache,
 * and whether pending uploads were set on them), and a reel item the user has seen.
 */
public interface ReelsListener {
    void onReelsUpdated(Set<ReelEntry> items, boolean fromServer, boolean setPendingMedia);

    void onReelItemSeen(CachedReel item);
}
