package com.bririnix.reels.model;

import java.util.List;

/**
 * A reel as the tray shows it: the owner's user, the live broadcast shown on its avatar, and the
 * item that decorates the tray cell (e.g. a highlight's cover), beside the reel's own data.
 */
public class TrayReel extends Reel {
    /** The owner's user id, null for a hashtag's reel. */
    public String userId;
    /** The owner again, as the viewer binders read it. */
    public ReelMedia feedItem;
    /** Whether the reel has a live broadcast (hasLive), or any live content, replays included. */
    public boolean hasLive;
    public boolean isLive;
    /** The live broadcast's item, the first of the items; null when not live. */
    public ReelItem item;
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
        userId = user == null ? null : user.getId();
        feedItem = owner;
        reel = liveBroadcast;
        hasLive = liveBroadcast != null;
        isLive = hasLive || postLive != null;
        item = hasLive ? getItems().get(0) : null;
    }

    @Override
    public void setReel(Reel other) {
        super.setReel(other);
        syncTrayFields();
    }
}
