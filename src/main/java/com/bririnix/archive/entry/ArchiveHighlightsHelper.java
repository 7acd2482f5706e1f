package com.bririnix.archive.entry;

import com.bririnix.archive.manager.ReelArchiveManager;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The highlights that the story being shared will be added to, as the share screen names them.
 */
public final class ArchiveHighlightsHelper {
    private ArchiveHighlightsHelper() {
    }

    /**
     * The titles of the highlights chosen for the story (ReelArchiveManager's pending adds), in
     * the order they were chosen; a highlight not in the reel cache, or without a title, is left
     * out.
     */
    public static List<String> getSelectedHighlightNames(UserSession session) {
        List<String> names = new ArrayList<>();
        ReelArchiveManager manager = ReelArchiveManager.forSession(session);
        List<String> reelIds;
        synchronized (manager) {
            reelIds = new ArrayList<>(manager.reelIds);
        }
        ReelCache cache = ReelCache.forSession(session);
        for (String reelId : reelIds) {
            CachedReel reel = cache.reels.get(reelId);
            if (reel != null && reel.title != null && !reel.title.isEmpty()) {
                names.add(reel.title);
            }
        }
        return names;
    }
}
