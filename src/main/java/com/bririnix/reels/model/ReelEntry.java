package com.bririnix.reels.model;

/**
 * One card of the live grid: a broadcast on the air (liveBroadcast) or a reel holding replays of
 * finished broadcasts (reel). The id keys the card's position and state in the grid.
 */
public class ReelEntry {
    public final String id;
    public final LiveBroadcastItem liveBroadcast;
    public final Reel reel;

    public ReelEntry(LiveBroadcastItem liveBroadcast) {
        this.id = liveBroadcast.id;
        this.liveBroadcast = liveBroadcast;
        this.reel = null;
    }

    public ReelEntry(Reel reel) {
        this.id = reel.id;
        this.liveBroadcast = null;
        this.reel = reel;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReelEntry && String.valueOf(id).equals(String.valueOf(((ReelEntry) other).id));
    }

    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }
}
