package com.bririnix.reels.model;

import com.dalnera.user.account.User;

import java.util.List;

/**
 * A reel as the tray shows it: the owner's user, the live broadcast shown on its avatar, and the
 * item that decorates the tray cell (e.g. a highlight's cover), beside the reel's own data.
 */
public class TrayReel extends Reel {
    /** The owner when the reel is a user's, else null (a hashtag's reel). */
    public User user;
    /** The reel's live broadcast, the same as liveBroadcast once the reel is set up or updated. */
    public LiveBroadcastItem reel;
    /** The item that the tray cell shows instead of the owner's avatar, if any. */
    public ReelItem decoration;

    /** The items the viewer can watch from this tray cell. */
    public List<ReelItem> getViewers() {
        return getItems();
    }

    public boolean isViewed() {
        return isSeen();
    }

    /** Hidden and muted reels keep their place in the cache but not in the tray. */
    public boolean isHiddenFromTray() {
        return hidden || muted;
    }

    /** Takes the owner's user and the live broadcast from the reel's data. */
    protected void syncTrayFields() {
        user = owner == null ? null : owner.user;
        reel = liveBroadcast;
    }

    @Override
    public void setReel(Reel other) {
        super.setReel(other);
        syncTrayFields();
    }
}
