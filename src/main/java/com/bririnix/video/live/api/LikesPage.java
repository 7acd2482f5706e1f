package com.bririnix.video.live.api;

import java.util.Map;

/**
 * One page of a replay's likes: the offsets it covers, the likes at each offset (keyed by the
 * offset as text), and how far before its end the next page should be fetched.
 */
public final class LikesPage {
    public int startingOffset;
    public int endingOffset;
    public int nextFetchOffset;
    public Map<String, LiveLikeInfo> likes;
}
