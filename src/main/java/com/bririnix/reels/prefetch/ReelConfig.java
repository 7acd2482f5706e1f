package com.bririnix.reels.prefetch;

/**
 * What to preload of one reel: how many items (count; -1 or 0 loads none), from which item
 * (start; -1 means the reel's current item), and at most how many bytes or items of each (limit;
 * -1 means no limit).
 */
public final class ReelConfig {
    public final String reelId;
    public final int count;
    public final int start;
    public final int limit;

    public ReelConfig(String reelId, int count, int start, int limit) {
        this.reelId = reelId;
        this.count = count;
        this.start = start;
        this.limit = limit;
    }
}
