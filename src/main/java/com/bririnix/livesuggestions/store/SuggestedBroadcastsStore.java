package com.bririnix.livesuggestions.store;

import com.bririnix.reels.model.LiveBroadcastItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested live broadcasts of this app run: fetched once (loaded), then offered on every
 * end screen.
 */
public final class SuggestedBroadcastsStore {
    public boolean loaded;
    private final List<LiveBroadcastItem> broadcasts = new ArrayList<>();

    public synchronized void setBroadcasts(List<LiveBroadcastItem> broadcasts) {
        this.broadcasts.clear();
        this.broadcasts.addAll(broadcasts);
        this.loaded = true;
    }

    /** The stored broadcasts that are still live, leaving out the given one (the one that ended). */
    public synchronized List<LiveBroadcastItem> getBroadcasts(String excludedId) {
        List<LiveBroadcastItem> result = new ArrayList<>();
        for (LiveBroadcastItem broadcast : this.broadcasts) {
            if (!broadcast.isFinished() && (excludedId == null || !excludedId.equals(broadcast.getId()))) {
                result.add(broadcast);
            }
        }
        return result;
    }
}
