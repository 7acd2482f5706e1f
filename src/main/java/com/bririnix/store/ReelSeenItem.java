package com.bririnix.store;

/** One story item that the viewer saw: its reel, post and author, when it was posted and seen. */
public class ReelSeenItem {
    public String reelId;
    public String mediaId;
    public String userId;
    public long takenAtSeconds;
    public long timestampSeconds;
}
