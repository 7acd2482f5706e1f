package com.bririnix.store;

/** A replayed live video in a seen state: when it was broadcast and when it was seen (seconds). */
public class ReplayInfo {
    public long takenAt;
    public long seenAt;

    public ReplayInfo() {
    }

    public ReplayInfo(long takenAt, long seenAt) {
        this.takenAt = takenAt;
        this.seenAt = seenAt;
    }
}
