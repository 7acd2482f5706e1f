package com.bririnix.feed.reel;

/**
 * The state of a main-feed row of the invite-from-Facebook kind: its position in the feed, fixed
 * when the row is first built, and whether its view is on screen (active) or back in the pool.
 */
public class ReelRowHolder {
    public final int position;
    private boolean active;

    public ReelRowHolder(int position) {
        this.position = position;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }
}
