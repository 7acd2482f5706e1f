package com.bririnix.video.live.model;

import com.bririnix.feed.items.Comment;

/**
 * The system comment saying that viewers joined the broadcast: how many joined, and how many waves
 * the broadcaster has sent back to them.
 */
public class LiveWaveComment extends Comment {
    public int joinedCount = 1;
    public int waveCount;
}
