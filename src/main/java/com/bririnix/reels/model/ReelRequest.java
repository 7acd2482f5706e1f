package com.bririnix.reels.model;

import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the reel cache for a reel that the app builds itself rather than loads, such as the one
 * live broadcast a Direct reply points at: the reel's key, its owner and its broadcasts.
 */
public final class ReelRequest {
    public final String id;
    public final User owner;
    public final List<LiveBroadcastItem> broadcasts;

    public ReelRequest(String id, User owner, List<LiveBroadcastItem> broadcasts) {
        this.id = id;
        this.owner = owner;
        this.broadcasts = new ArrayList<LiveBroadcastItem>(broadcasts);
    }
}
