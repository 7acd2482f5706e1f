package com.bririnix.reels.model;

import com.dalnera.service.session.UserSession;

import java.util.List;

/**
 * The counts of the tray's reels at the moment it was loaded or failed to load.
 */
public class ReelTraySnapshot extends ReelCountSource {
    public final int size;

    public ReelTraySnapshot(List<? extends TrayReel> reels, UserSession session) {
        super(session);
        this.size = reels.size();
        for (TrayReel reel : reels) {
            boolean own = reel.isOwn || (reel.user != null && session.userId.equals(reel.user.getId()));
            addReel(reel, own, reel.isSeen());
        }
    }
}
