package com.bririnix.store;

/** A story post in a seen state: when it was posted and when the viewer saw it (seconds). */
public class MediaInfo {
    public long takenAt;
    public long seenAt;

    public MediaInfo() {
    }

    public MediaInfo(long takenAt, long seenAt) {
        this.takenAt = takenAt;
        this.seenAt = seenAt;
    }
}
