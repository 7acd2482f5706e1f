package com.bririnix.video.live.api;

import java.util.List;

/** The likes at one second of a live replay: how many, how many bursts, and some of the likers. */
public final class LiveLikeInfo {
    public int likeCount;
    public int burstCount;
    public List<Viewer> likers;
}
