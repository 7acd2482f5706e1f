package com.bririnix.search.common.model;

/**
 * A search entry with its rank in the server's results (lower first) and the time it was last
 * picked (recent searches, newest first).
 */
public class RankedEntry {
    public int rank;
    public long timestamp;
}
