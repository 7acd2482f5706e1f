package com.bririnix.store;

import java.util.HashMap;

/**
 * A seen state as kept in the session's file of pending seen states: the parsed form of a
 * ReelSeenState, with the request id it is sent under.
 */
public class SeenState extends ReelSeenState {
    public String requestId;
    public HashMap<String, MediaInfo> seenMediaInfo;
    public HashMap<String, MediaInfo> skippedMediaInfo;
    public HashMap<String, String> seenNuxes;
    public HashMap<String, String> skippedNuxes;
    public HashMap<String, ReplayInfo> seenReplayInfo;
    public HashMap<String, ReplayInfo> skippedReplayInfo;

    /** Moves the parsed maps into the state's own, as SeenStateStore sends them. */
    void fill() {
        putAll(this.seenMedia, this.seenMediaInfo);
        putAll(this.skippedMedia, this.skippedMediaInfo);
        putAll(this.seenFlags, this.seenNuxes);
        putAll(this.skippedFlags, this.skippedNuxes);
        putAll(this.seenReplays, this.seenReplayInfo);
        putAll(this.skippedReplays, this.skippedReplayInfo);
        if (this.requestId != null) {
            this.appContext = this.requestId;
        }
    }

    private static <V> void putAll(java.util.Map<String, V> target, java.util.Map<String, V> source) {
        if (source != null) {
            target.putAll(source);
        }
    }
}
