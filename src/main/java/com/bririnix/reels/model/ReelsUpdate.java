package com.bririnix.reels.model;

import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of reels that has just been loaded for a screen, in the order the screen shows them, with
 * the session they belong to.
 */
public final class ReelsUpdate {
    public final List<CachedReel> reels;
    public final UserSession session;

    public ReelsUpdate(List<CachedReel> reels, UserSession session) {
        this.reels = new ArrayList<CachedReel>(reels);
        this.session = session;
    }

    /** The loaded reel of that id, or null. */
    public CachedReel find(String reelId) {
        for (CachedReel reel : reels) {
            if (reel.id != null && reel.id.equals(reelId)) {
                return reel;
            }
        }
        return null;
    }
}
