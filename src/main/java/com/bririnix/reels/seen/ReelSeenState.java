package com.bririnix.reels.seen;

/**
 * How much of a user's story the viewer has seen, which picks the ring drawn around the avatar:
 * whether it has unseen items, and whether it has a replay and that replay is unseen.
 */
public class ReelSeenState {
    public boolean hasUnseenItems;
    public boolean hasReplay;
    public boolean hasUnseenReplay;
    /** Whether the unseen items were shared with close friends only (a favourites ring). */
    public boolean isFavorites;

    public ReelSeenState(boolean hasUnseenItems, boolean hasReplay, boolean hasUnseenReplay) {
        this.hasUnseenItems = hasUnseenItems;
        this.hasReplay = hasReplay;
        this.hasUnseenReplay = hasUnseenReplay;
    }
}
