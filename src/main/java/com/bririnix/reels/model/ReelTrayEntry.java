package com.bririnix.reels.model;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;

import java.util.List;

/**
 * A user's finished broadcasts that can still be watched as replays (the post-live part of the
 * tray), as ReelTrayParser reads it.
 */
public class ReelTrayEntry extends ActivityFeedResponse {
    public String id;
    public List<LiveBroadcastItem> broadcasts;
    public User user;
    public int lastSeenBroadcastTs;
    public int rankedPosition;
    public int seenRankedPosition;
    public boolean muted;
    public boolean canReply;
    /** The tray reel that shows these replays, once ReelCache has placed the entry. */
    public CachedReel trayItem;
}
