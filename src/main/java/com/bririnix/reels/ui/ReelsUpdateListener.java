package com.bririnix.reels.ui;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelEntry;

import java.util.Set;

/**
 * Hears a reels fetch: each reel as it loads, the set of entries the fetch changed (whether any
 * did, and whether the fetch is complete), and the end of the update.
 */
public interface ReelsUpdateListener {
    void onReelLoaded(Reel reel);

    void onReelsUpdated(Set<ReelEntry> reels, boolean updated, boolean complete);

    void onUpdateFinished();
}
