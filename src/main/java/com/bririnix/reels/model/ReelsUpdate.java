package com.bririnix.reels.model;

import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of reels that has just been loaded for a screen, in the order the screen shows them, with
 * the session they belong to.
 */
public final class ReelsUpdate {
    public final List<ReelItem2> reels;
    public final UserSession session;

    public ReelsUpdate(List<ReelItem2> reels, UserSession session) {
        this.reels = new ArrayList<ReelItem2>(reels);
        this.session = session;
    }

    /** The loaded reel of that id, or null. */
    public ReelItem2 find(String reelId) {
        for (ReelItem2 reel : reels) {
            if (reel.id != null && reel.id.equals(reelId)) {
                return reel;
            }
        }
        return null;
    }
}
